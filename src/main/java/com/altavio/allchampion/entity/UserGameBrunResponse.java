package com.altavio.allchampion.entity;

/**
 * Answer of the revive check of the ultimate challenge: what a revive costs, in revive cards and
 * in diamonds.
 */
public class UserGameBrunResponse extends BaseJsonResponse<UserGameBrunResponse.UserGameBrunBean> {

    public static class UserGameBrunBean {
        private String useReviveCard;
        private String useDiamond;

        public String getUseReviveCard() {
            return useReviveCard;
        }

        public void setUseReviveCard(String useReviveCard) {
            this.useReviveCard = useReviveCard;
        }

        public String getUseDiamond() {
            return useDiamond;
        }

        public void setUseDiamond(String useDiamond) {
            this.useDiamond = useDiamond;
        }
    }
}
