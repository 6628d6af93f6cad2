/*
 * Response holding a list of SMS area codes. Each entry is a serializable list item whose type
 * field tells a multi-type adapter to show it as an ordinary item, a title or a commonly used
 * entry. equals and hashCode compare every field, so entries can be matched in lists and sets.
 * toString leaves out the type.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.user_login;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

import java.io.Serializable;
import java.util.List;

public class SmsAreaCodeBean extends UserCenterBaseBean {
    /**
     * Stays null until the parser or setData fills it, so callers should handle null.
     */
    private List<SmsAreaCode> data;

    public List<SmsAreaCode> getData() {
        return data;
    }

    public void setData(List<SmsAreaCode> data) {
        this.data = data;
    }

    public static class SmsAreaCode implements MultiItemEntity,Serializable {
        /**
         * A fixed serial id keeps serialized entries readable after compatible class changes.
         */
        private static final long serialVersionUID = 1153257470658307056L;
        private String smsCode;
        private String name;
        private String short_name;
        private int length;
        private String firstword;
        private int abroad;
        /**
         * Defaults to TYPE_ITEM, so an entry is an ordinary item unless setType is called.
         */
        private int type=TYPE_ITEM;
        /**
         * Item-type codes returned by getItemType. They must stay distinct, because a multi-type
         * adapter chooses a layout for each code.
         */
        public static final int TYPE_ITEM=0;
        public static final int TYPE_TITLE=1;
        public static final int TYPE_COMMONLY_USED=2;

        public int getAbroad() {
            return abroad;
        }

        public int getLength() {
            return length;
        }

        public String getName() {
            return name;
        }

        public String getShort_name() {
            return short_name;
        }

        public String getSmsCode() {
            return smsCode;
        }

        public void setAbroad(int abroad) {
            this.abroad = abroad;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }

        public void setSmsCode(String smsCode) {
            this.smsCode = smsCode;
        }

        public String getFirstword() {
            return firstword;
        }

        public void setFirstword(String firstword) {
            this.firstword = firstword;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns the same value as getType; MultiItemEntity requires this method name.
         */
        @Override
        public int getItemType() {
            return type;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The getClass comparison means an instance of a subclass never equals a SmsAreaCode.
            // String fields are compared null-safely, so two null names count as equal.
            if (o == null || getClass() != o.getClass()) return false;

            SmsAreaCode that = (SmsAreaCode) o;

            if (length != that.length) return false;
            if (abroad != that.abroad) return false;
            if (type != that.type) return false;
            if (smsCode != null ? !smsCode.equals(that.smsCode) : that.smsCode != null) return false;
            if (name != null ? !name.equals(that.name) : that.name != null) return false;
            if (short_name != null ? !short_name.equals(that.short_name) : that.short_name != null) return false;
            return firstword != null ? firstword.equals(that.firstword) : that.firstword == null;
        }

        @Override
        public int hashCode() {
            // Uses the same seven fields as equals, so equal entries hash alike. Changing only
            // type by 1 changes the hash by exactly 1, because type is added last.
            int result = length;
            result = 31 * result + (smsCode != null ? smsCode.hashCode() : 0);
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (short_name != null ? short_name.hashCode() : 0);
            result = 31 * result + (firstword != null ? firstword.hashCode() : 0);
            result = 31 * result + abroad;
            result = 31 * result + type;
            return result;
        }

        @Override
        public String toString() {
            // Leaves out type, so a title and an ordinary item holding the same data print the
            // same.
            return "SmsAreaCodeBean{" +
                    "smsCode='" + smsCode + '\'' +
                    ", name='" + name + '\'' +
                    ", short_name='" + short_name + '\'' +
                    ", length=" + length +
                    ", firstword='" + firstword + '\'' +
                    ", abroad=" + abroad +
                    '}';
        }
    }
}
