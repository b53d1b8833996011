/*
 * Holds a list of pairs, each tying one skill id to one uploaded photo id. It has no logic beyond
 * getters and setters, and the list is null until set.
 */
package demon;

import java.util.ArrayList;

/**
 * 能做
 */
public class CanDoBean {
    /**
     * skillId : 2
     * photoId : e51963bf-4594-442f-a897-1f4d588787cd
     */
    public ArrayList<CanDoData> data;
    public ArrayList<CanDoData> getData() {
        return data;
    }

    public void setData(ArrayList<CanDoData> data) {
        this.data = data;
    }


    /**
     * Public fields and accessors read the same values; both ids stay null until set.
     */
    public static class CanDoData{
        public String skillId;
        public String photoId;

        public String getPhotoId() {
            return photoId;
        }

        public void setPhotoId(String photoId) {
            this.photoId = photoId;
        }

        public String getSkillId() {
            return skillId;
        }

        public void setSkillId(String skillId) {
            this.skillId = skillId;
        }
    }


}
