package com.selnorel.motion.bean;

/**
 * The detail of one post, as getCommunityMsgInfo returns it in data. The sport fields are set only
 * for a workout post.
 */
public class CommunityMsgInfo {
    private String address;
    private String averageSpeed;
    private String createTime;
    private int energyBeanNum;
    /**
     * 1 when the caller follows the author; favouriteStatus is 1 when the caller likes the author.
     */
    private int fansStatus;
    private int favouriteNum;
    private int favouriteStatus;
    private String id;
    private String kilometer;
    private String msgDesc;
    /**
     * The joined image URLs; read with UiUtils.parseImageUrls.
     */
    private String msgGif;
    private String sportDuration;
    private String sportType;
    private String sportUse;
    private String userId;

    public String getAddress() {
        return address;
    }

    public String getAverageSpeed() {
        return averageSpeed;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getEnergyBeanNum() {
        return energyBeanNum;
    }

    public int getFansStatus() {
        return fansStatus;
    }

    public int getFavouriteNum() {
        return favouriteNum;
    }

    public int getFavouriteStatus() {
        return favouriteStatus;
    }

    public String getId() {
        return id;
    }

    public String getKilometer() {
        return kilometer;
    }

    public String getMsgDesc() {
        return msgDesc;
    }

    public String getMsgGif() {
        return msgGif;
    }

    public String getSportDuration() {
        return sportDuration;
    }

    public String getSportType() {
        return sportType;
    }

    public String getSportUse() {
        return sportUse;
    }

    public String getUserId() {
        return userId;
    }
}
