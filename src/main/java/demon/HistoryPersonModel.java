/*
 * Wraps the reply listing people insured before: result holds the call status and data a list of
 * Person, each with name and idCard.
 */
package demon;

import java.util.List;

/**
 * Reply of insurance/historicalInsuredPerson.do: people insured before.
 */
public class HistoryPersonModel {
    public ResultM result;
    public List<Person> data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public List<Person> getData() {
        return data;
    }

    public void setData(List<Person> data) {
        this.data = data;
    }

    public static class Person {
        private String name;
        /**
         * The ID number is kept as text, so leading zeros and a trailing letter such as X survive.
         */
        private String idCard;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }
    }
}
