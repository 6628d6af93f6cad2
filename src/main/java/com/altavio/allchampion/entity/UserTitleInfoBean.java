/*
 * Wraps the title-bar record alone. MyBaseActivity.refreshUserTitle unwraps it and rebinds a
 * stored title bar, and a null record leaves that bar unchanged.
 */
package com.altavio.allchampion.entity;

/**
 * Answer of the user title request.
 */
public class UserTitleInfoBean {
    private HomePageinfoResponse.HomePageBean.UsersInfoDTOBean usersInfoDTO;

    public HomePageinfoResponse.HomePageBean.UsersInfoDTOBean getUsersInfoDTO() {
        return usersInfoDTO;
    }

    public void setUsersInfoDTO(HomePageinfoResponse.HomePageBean.UsersInfoDTOBean usersInfoDTO) {
        this.usersInfoDTO = usersInfoDTO;
    }
}
