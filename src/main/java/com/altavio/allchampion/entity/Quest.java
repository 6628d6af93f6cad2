/*
 * Question record with a description, four answer texts, the right answer and an int image value,
 * plus static lists of questions that every caller shares.
 */
package com.altavio.allchampion.entity;

import java.util.ArrayList;
import java.util.List;

public class Quest {

    public String desc;
    public String ansA;
    public String ansB;
    public String ansC;
    public String ansD;
    public String rightAns;
    public int image;

    public Quest(String desc, String ansA, String ansB, String ansC, String ansD, String rightAns, int image) {
        this.desc = desc;
        this.ansA = ansA;
        this.ansB = ansB;
        this.ansC = ansC;
        this.ansD = ansD;
        this.rightAns = rightAns;
        this.image = image;
    }

    public static List<Quest> quest1 = new ArrayList<>();

    public static List<Quest> quest2 = new ArrayList<>();

    public static List<Quest> quest3 = new ArrayList<>();

    public static int select = 0;

    /**
     * Gives quest1 when select is 0 and quest2 for any other value; quest3 is never returned here.
     */
    public static List<Quest> getList() {
        if (select == 0) {
            return quest1;
        } else {
            return quest2;
        }
    }
}
