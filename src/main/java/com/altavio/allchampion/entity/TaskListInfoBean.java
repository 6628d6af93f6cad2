/*
 * Holds the task-list answer: the title-bar record, a background image and the tasks as ListBean
 * items, each with an id, a name, an image path, a state and a link.
 */
package com.altavio.allchampion.entity;

import java.util.List;

/**
 * The user's tasks; a task waits to be done (0), waits for its reward to be taken (1) or is done (2).
 */
public class TaskListInfoBean {
    private HomePageinfoResponse.HomePageBean.UsersInfoDTOBean usersInfoDTO;
    private String bgImgPath;
    private List<ListBean> list;

    public HomePageinfoResponse.HomePageBean.UsersInfoDTOBean getUsersInfoDTO() {
        return usersInfoDTO;
    }

    public void setUsersInfoDTO(HomePageinfoResponse.HomePageBean.UsersInfoDTOBean usersInfoDTO) {
        this.usersInfoDTO = usersInfoDTO;
    }

    public String getBgImgPath() {
        return bgImgPath;
    }

    public void setBgImgPath(String bgImgPath) {
        this.bgImgPath = bgImgPath;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * id is a String, unlike the int ids of the draw and shop items, so it is kept exactly as
         * set, leading zeros included.
         */
        private String id;
        private String taskName;
        private String taskImg;
        /**
         * taskState is an int that reads 0 until set, which by the states listed for this class
         * means waiting to be done; any int is accepted, so a value such as 3 is stored as it is.
         */
        private int taskState;
        private String linkUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getTaskImg() {
            return taskImg;
        }

        public void setTaskImg(String taskImg) {
            this.taskImg = taskImg;
        }

        public int getTaskState() {
            return taskState;
        }

        public void setTaskState(int taskState) {
            this.taskState = taskState;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
