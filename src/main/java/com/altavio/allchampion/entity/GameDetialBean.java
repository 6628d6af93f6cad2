/*
 * Serializable data holder for a round: the medal code, a background image path, a demo flag and
 * the question list. Both the outer bean and AnswerListBean implement Serializable, but the whole
 * graph serializes only if the list passed to setAnswerList is serializable too; a list type that
 * is not makes serialization throw NotSerializableException.
 */
package com.altavio.allchampion.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One round of questions, handed to the game screens in the intent. medalCode names the medal
 * the round plays for; a demo round is not submitted.
 */
public class GameDetialBean implements Serializable {
    private String medalCode;
    private String dtBgImgPath;
    /**
     * demo defaults to false, so a round built without setDemo counts as a real one.
     */
    private boolean demo;
    /**
     * Neither class declares serialVersionUID, so Java computes one from the class shape; adding,
     * removing or retyping a field changes it and stops objects written under the earlier shape
     * from being read.
     */
    private List<AnswerListBean> answerList;

    public String getMedalCode() {
        return medalCode;
    }

    public void setMedalCode(String medalCode) {
        this.medalCode = medalCode;
    }

    public String getDtBgImgPath() {
        return dtBgImgPath;
    }

    public void setDtBgImgPath(String dtBgImgPath) {
        this.dtBgImgPath = dtBgImgPath;
    }

    public boolean isDemo() {
        return demo;
    }

    public void setDemo(boolean demo) {
        this.demo = demo;
    }

    public List<AnswerListBean> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<AnswerListBean> answerList) {
        this.answerList = answerList;
    }

    /**
     * One question: its text, the four answers, the right one ("A" to "D") and the seconds
     * allowed.
     */
    public static class AnswerListBean implements Serializable {
        /**
         * id and answerTime are ints and read as 0 when unset; nothing here rejects an answerTime
         * of 0.
         */
        private int id;
        private String title;
        private String answera;
        private String answerb;
        private String answerc;
        private String answerd;
        /**
         * rightAnswer is plain text; nothing here checks that it holds one of the four letters.
         */
        private String rightAnswer;
        private int answerTime;
        /**
         * Each question has two image paths, both null until set.
         */
        private String answerImgPath;
        private String bigBgImgPath;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAnswera() {
            return answera;
        }

        public void setAnswera(String answera) {
            this.answera = answera;
        }

        public String getAnswerb() {
            return answerb;
        }

        public void setAnswerb(String answerb) {
            this.answerb = answerb;
        }

        public String getAnswerc() {
            return answerc;
        }

        public void setAnswerc(String answerc) {
            this.answerc = answerc;
        }

        public String getAnswerd() {
            return answerd;
        }

        public void setAnswerd(String answerd) {
            this.answerd = answerd;
        }

        public String getRightAnswer() {
            return rightAnswer;
        }

        public void setRightAnswer(String rightAnswer) {
            this.rightAnswer = rightAnswer;
        }

        public int getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(int answerTime) {
            this.answerTime = answerTime;
        }

        public String getAnswerImgPath() {
            return answerImgPath;
        }

        public void setAnswerImgPath(String answerImgPath) {
            this.answerImgPath = answerImgPath;
        }

        public String getBigBgImgPath() {
            return bigBgImgPath;
        }

        public void setBigBgImgPath(String bigBgImgPath) {
            this.bigBgImgPath = bigBgImgPath;
        }
    }
}
