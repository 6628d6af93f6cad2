/*
 * Data holder with getters and setters for two int counters, a flag, a background image path, a
 * list of integers, a list of ListBean entries and user info reused from HomePageinfoResponse. It
 * also carries three array searches that use none of the fields: a linear peak scan, a binary peak
 * search and a search in a rotated sorted array.
 */
package com.altavio.allchampion.entity;

import java.util.List;

public class SignDetialBean {

    private int todaySign;
    private int lastSign;
    private boolean isSign;
    private String bgImgPath;
    private List<Integer> referSign;
    private List<ListBean> list;
    private HomePageinfoResponse.HomePageBean.UsersInfoDTOBean usersInfoDTO;

    public List<Integer> getReferSign() {
        return referSign;
    }

    public void setReferSign(List<Integer> referSign) {
        this.referSign = referSign;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public String getBgImgPath() {
        return bgImgPath;
    }

    public void setBgImgPath(String bgImgPath) {
        this.bgImgPath = bgImgPath;
    }

    public int getLastSign() {
        return lastSign;
    }

    public void setLastSign(int lastSign) {
        this.lastSign = lastSign;
    }

    public HomePageinfoResponse.HomePageBean.UsersInfoDTOBean getUsersInfoDTO() {
        return usersInfoDTO;
    }

    public void setUsersInfoDTO(HomePageinfoResponse.HomePageBean.UsersInfoDTOBean usersInfoDTO) {
        this.usersInfoDTO = usersInfoDTO;
    }

    public int getTodaySign() {
        return todaySign;
    }

    public void setTodaySign(int todaySign) {
        this.todaySign = todaySign;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Scans left to right and returns the value, not the index, of the first element greater than
     * its successor, or -1 if there is none. [1, 3, 2] gives 3 and [1, 2, 3] gives -1. An array
     * shorter than two elements skips the loop and gives -1.
     */
    public int peakIndexInMountainArray(int[] A) {
        int num = -1;
        for (int i = 0; i < A.length - 1; i++) {
            if (A[i] > A[i + 1]) {
                num = A[i];
                break;
            } else {
                num = -1;
            }
        }
        return num;
    }

    /**
     * Binary search for a peak index: when A[mid] > A[mid + 1] the peak is at mid or to its left,
     * otherwise strictly to its right. For [1, 3, 2], mid 1 has 3 > 2 so right becomes 1, then mid
     * 0 has 1 < 3 so left becomes 1, giving 1. An empty array returns 0. Adjacent elements must
     * differ: if A[mid] equals A[mid + 1], neither bound moves.
     */
    public int peakIndexInMountainArray1(int[] A) {
        int left = 0, right = A.length - 1;
        int mid = 0;
        while (left < right) {
            // left < right keeps mid below right, so A[mid + 1] stays in range.
            mid = (left + right) / 2;
            if (A[mid] > A[mid + 1]) {
                right = mid;
            } else if (A[mid] < A[mid + 1]) {
                left = mid + 1;
            }
        }
        return left;
    }

    /**
     * Finds the index of target in an ascending array rotated at some point, or returns -1. The
     * first two branches handle a target and a mid in different sorted runs. A target above the
     * last element lies in the left run while a mid at or below the last element is in the right
     * run, so the search goes left. A target below the first element lies in the right run while
     * mid is in the left run, so the search goes right. All other cases are plain binary search.
     */
    public int search(int[] nums, int target) {
        int left = 0;
        int right = nums.length - 1;
        int mid = 0;
        while (left <= right) {
            mid = (left + right) / 2;
            // For [4, 5, 6, 7, 0, 1, 2] and target 0: mid 3 holds 7 and the second branch moves
            // left to 4. Mid 5 holds 1 and the plain branch sets right to 4. Mid 4 holds 0, so 4
            // is returned. An empty array skips the loop and returns -1.
            if (target == nums[mid]) {
                return mid;
            } else if (target > nums[mid] && target > nums[nums.length - 1] && nums[mid] <= nums[nums.length - 1]) {
                right = mid - 1;
            } else if (target < nums[mid] && target < nums[0] && nums[mid] >= nums[0]) {
                left = mid + 1;
            } else if (target < nums[mid]) {
                right = mid - 1;
            } else {
                left = mid + 1;
            }
        }
        return -1;
    }


    /**
     * One entry of the list field, filled only through setters. id, signConfigId and useDiamond
     * are ints that read 0 until set; the rest, isVip included, are Strings.
     */
    public static class ListBean {

        private String code;
        private String createdAt;
        private int id;
        private String imgPath;
        private String isVip;
        private String name;
        private int signConfigId;
        private String updatedAt;
        private int useDiamond;
        private String xzImgPath;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getIsVip() {
            return isVip;
        }

        public void setIsVip(String isVip) {
            this.isVip = isVip;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSignConfigId() {
            return signConfigId;
        }

        public void setSignConfigId(int signConfigId) {
            this.signConfigId = signConfigId;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public int getUseDiamond() {
            return useDiamond;
        }

        public void setUseDiamond(int useDiamond) {
            this.useDiamond = useDiamond;
        }

        public String getXzImgPath() {
            return xzImgPath;
        }

        public void setXzImgPath(String xzImgPath) {
            this.xzImgPath = xzImgPath;
        }
    }
}
