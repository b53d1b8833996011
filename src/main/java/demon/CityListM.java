/*
 * Models a city-picker response: a result status plus data holding the current city, a district
 * list, hot cities and a list of TotalCity objects. Each TotalCity holds one city list per capital
 * letter A to Z. Every class that extends IndexEntity must provide getName and setName. Several of
 * them return null and drop the set value. HotCityBean returns its stored name, and TotalCityBean
 * returns areaName when it is non-empty, otherwise its stored name. The classes hold values only
 * and do no sorting or grouping.
 */
package demon;

import android.text.TextUtils;

import java.util.List;

import me.yokeyword.indexablelistview.IndexEntity;

/**
 * The outer model also extends IndexEntity, so it must implement the name methods even though it
 * carries no name.
 */
public class CityListM extends IndexEntity {

    public ResultM result;
    public DataBean data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns null every time, so a list widget that calls getName on this object gets no text.
     */
    @Override
    public String getName() {
        return null;
    }

    /**
     * The argument is discarded, so a later getName still returns null.
     */
    @Override
    public void setName(String name) {

    }

    /**
     * DataBean's four groups are separate references. Any of them stays null when not set, so each
     * needs its own null check.
     */
    public static class DataBean {
        private CurrentCityBean currentCity;
        private List<DistrictBean> districtList;
        private List<HotCityBean> hotCity;
        /**
         * totalCity is a list of TotalCity objects. Reaching a city takes two steps: pick a list
         * element, then read the letter field. For example, getTotalCity().get(0).getB() returns
         * that element's B list.
         */
        private List<TotalCity> totalCity;

        public List<DistrictBean> getDistrictList() {
            return districtList;
        }

        public void setDistrictList(List<DistrictBean> districtList) {
            this.districtList = districtList;
        }

        public CurrentCityBean getCurrentCity() {
            return currentCity;
        }

        public void setCurrentCity(CurrentCityBean currentCity) {
            this.currentCity = currentCity;
        }

        public List<HotCityBean> getHotCity() {
            return hotCity;
        }

        public void setHotCity(List<HotCityBean> hotCity) {
            this.hotCity = hotCity;
        }

        public List<TotalCity> getTotalCity() {
            return totalCity;
        }

        public void setTotalCity(List<TotalCity> totalCity) {
            this.totalCity = totalCity;
        }

        /**
         * TotalCity keeps one public list per letter. A letter with no cities keeps a null field,
         * not an empty list, unless something sets it.
         */
        public static class TotalCity extends IndexEntity {
            /**
             * The fields are named by single uppercase letters, so a mapper that matches by field
             * name expects source keys with exactly those names.
             */
            public List<TotalCityBean> A;
            public List<TotalCityBean> B;
            public List<TotalCityBean> C;
            public List<TotalCityBean> D;
            public List<TotalCityBean> E;
            public List<TotalCityBean> F;
            public List<TotalCityBean> G;
            public List<TotalCityBean> H;
            public List<TotalCityBean> I;
            public List<TotalCityBean> J;
            public List<TotalCityBean> K;
            public List<TotalCityBean> L;
            public List<TotalCityBean> M;
            public List<TotalCityBean> N;
            public List<TotalCityBean> O;
            public List<TotalCityBean> P;
            public List<TotalCityBean> Q;
            public List<TotalCityBean> R;
            public List<TotalCityBean> S;
            public List<TotalCityBean> T;
            public List<TotalCityBean> U;
            public List<TotalCityBean> V;
            public List<TotalCityBean> W;
            public List<TotalCityBean> X;
            public List<TotalCityBean> Y;
            public List<TotalCityBean> Z;

            /**
             * Each getter returns the stored list reference without copying, so changes made
             * through it show in this object.
             */
            public List<TotalCityBean> getA() {
                return A;
            }

            /**
             * Each setter replaces the whole list for its letter. Passing null clears that letter.
             */
            public void setA(List<TotalCityBean> a) {
                A = a;
            }

            public List<TotalCityBean> getB() {
                return B;
            }

            public void setB(List<TotalCityBean> b) {
                B = b;
            }

            public List<TotalCityBean> getC() {
                return C;
            }

            public void setC(List<TotalCityBean> c) {
                C = c;
            }

            public List<TotalCityBean> getD() {
                return D;
            }

            public void setD(List<TotalCityBean> d) {
                D = d;
            }

            public List<TotalCityBean> getE() {
                return E;
            }

            public void setE(List<TotalCityBean> e) {
                E = e;
            }

            public List<TotalCityBean> getF() {
                return F;
            }

            public void setF(List<TotalCityBean> f) {
                F = f;
            }

            public List<TotalCityBean> getG() {
                return G;
            }

            public void setG(List<TotalCityBean> g) {
                G = g;
            }

            public List<TotalCityBean> getH() {
                return H;
            }

            public void setH(List<TotalCityBean> h) {
                H = h;
            }

            public List<TotalCityBean> getI() {
                return I;
            }

            public void setI(List<TotalCityBean> i) {
                I = i;
            }

            public List<TotalCityBean> getJ() {
                return J;
            }

            public void setJ(List<TotalCityBean> j) {
                J = j;
            }

            public List<TotalCityBean> getK() {
                return K;
            }

            public void setK(List<TotalCityBean> k) {
                K = k;
            }

            public List<TotalCityBean> getL() {
                return L;
            }

            public void setL(List<TotalCityBean> l) {
                L = l;
            }

            public List<TotalCityBean> getM() {
                return M;
            }

            public void setM(List<TotalCityBean> m) {
                M = m;
            }

            public List<TotalCityBean> getN() {
                return N;
            }

            public void setN(List<TotalCityBean> n) {
                N = n;
            }

            public List<TotalCityBean> getO() {
                return O;
            }

            public void setO(List<TotalCityBean> o) {
                O = o;
            }

            public List<TotalCityBean> getP() {
                return P;
            }

            public void setP(List<TotalCityBean> p) {
                P = p;
            }

            public List<TotalCityBean> getQ() {
                return Q;
            }

            public void setQ(List<TotalCityBean> q) {
                Q = q;
            }

            public List<TotalCityBean> getR() {
                return R;
            }

            public void setR(List<TotalCityBean> r) {
                R = r;
            }

            public List<TotalCityBean> getS() {
                return S;
            }

            public void setS(List<TotalCityBean> s) {
                S = s;
            }

            public List<TotalCityBean> getT() {
                return T;
            }

            public void setT(List<TotalCityBean> t) {
                T = t;
            }

            public List<TotalCityBean> getU() {
                return U;
            }

            public void setU(List<TotalCityBean> u) {
                U = u;
            }

            public List<TotalCityBean> getV() {
                return V;
            }

            public void setV(List<TotalCityBean> v) {
                V = v;
            }

            public List<TotalCityBean> getW() {
                return W;
            }

            public void setW(List<TotalCityBean> w) {
                W = w;
            }

            public List<TotalCityBean> getX() {
                return X;
            }

            public void setX(List<TotalCityBean> x) {
                X = x;
            }

            public List<TotalCityBean> getY() {
                return Y;
            }

            public void setY(List<TotalCityBean> y) {
                Y = y;
            }

            public List<TotalCityBean> getZ() {
                return Z;
            }

            public void setZ(List<TotalCityBean> z) {
                Z = z;
            }

            /**
             * Returns null because TotalCity only groups the letter lists and has no name of its
             * own.
             */
            @Override
            public String getName() {
                return null;
            }

            /**
             * The value is not stored, so this call has no effect.
             */
            @Override
            public void setName(String name) {

            }

            /**
             * TotalCityBean is one city inside a letter list. Its display name comes from areaName
             * first, with the separate name field as the fallback.
             */
            public static class TotalCityBean extends IndexEntity {
                private String areaId;
                private String areaName;
                private String name;
                /**
                 * check is an int that defaults to 0. This class only stores it and gives no
                 * meaning to any value.
                 */
                private int check;

                public String getAreaId() {
                    return areaId;
                }

                public void setAreaId(String areaId) {
                    this.areaId = areaId;
                }

                public String getAreaName() {
                    return areaName;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }

                public int getCheck() {
                    return check;
                }

                public void setCheck(int check) {
                    this.check = check;
                }

                // Falls back to the set name when no area name is present
                @Override
                public String getName() {
                    // For example, areaName "North" with name "N" returns "North". A null or empty
                    // areaName with name "N" returns "N". If both are unset, the result is null.
                    return !TextUtils.isEmpty(getAreaName()) ? getAreaName() : name;
                }

                @Override
                public void setName(String name) {
                    // This writes only the fallback field. Once areaName is non-empty, getName
                    // ignores the value set here.
                    this.name = name;
                }
            }
        }


        /**
         * HotCityBean stores name and areaName separately. Its getName returns only the name field
         * and never falls back to areaName.
         */
        public static class HotCityBean extends IndexEntity {
            private String name;
            private String areaId;
            private String areaName;

            @Override
            public String getName() {
                return name;
            }

            @Override
            public void setName(String name) {
                this.name = name;
            }

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }
        }

        /**
         * CurrentCityBean declares many location fields, but only areaId, areaName and checked
         * have accessors in this class.
         */
        public static class CurrentCityBean extends IndexEntity {
            private String id;
            private String state;
            private String createDate;
            private String areaId;
            private String areaName;
            private String name;
            private String parentId;
            private String code;
            private String areaCode;
            private int areaLevel;

            /**
             * checked defaults to false and changes only through setChecked.
             */
            private boolean checked;

            /**
             * The two fields are joined with no separator. For example, areaId "12" with areaName
             * "City" gives "12City", and an unset field prints as "null".
             */
            @Override
            public String toString() {
                return this.areaId + this.areaName;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            /**
             * Returns null, so display code should use getAreaName for this class.
             */
            @Override
            public String getName() {
                return null;
            }

            /**
             * The argument is ignored. No name field is written.
             */
            @Override
            public void setName(String name) {

            }
        }

        /**
         * DistrictBean holds selected as a String, not a boolean, so its state depends on the text
         * callers compare it with.
         */
        public static class DistrictBean extends IndexEntity {
            private String areaId;
            private String areaName;
            private String selected;

            /**
             * An explicit no-argument constructor. It behaves like the default one and keeps a
             * no-argument form available for reflection-based creation.
             */
            public DistrictBean() {
            }


            @Override
            public String getName() {
                // Returns null like the other classes here that have no name, so display code
                // needs getAreaName.
                return null;
            }

            @Override
            public void setName(String name) {

            }

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getSelected() {
                return selected;
            }

            public void setSelected(String selected) {
                this.selected = selected;
            }
        }
    }

}
