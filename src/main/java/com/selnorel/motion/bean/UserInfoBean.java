/*
 * Holds one user's profile values as plain mutable fields, each read through a getter and written
 * through a setter that stores the argument as given, with no checks, conversion or derived
 * values. Counts, flags and statuses are ints, while birthday, height, weight and the VIP expiry
 * are Strings, so callers parse or format them themselves. No call order is needed: a field that
 * was never set reads as 0 for an int and null for a String.
 */
package com.selnorel.motion.bean;

/**
 * Setters overwrite in place, so every holder of a reference to the same instance sees a change at
 * once.
 */
public class UserInfoBean extends BaseBean {

    /**
     * Stored apart from birthday, and nothing here keeps the two consistent: setting one leaves
     * the other unchanged.
     */
    private int age;
    private String aliLoginId;
    private String birthday;
    /**
     * An int code whose values no code here interprets; any int is accepted, as with
     * followerStatus.
     */
    private int blockerStatus;
    private String city;
    /**
     * Shares its name and int type with WithTransferBean.DataBean.ListBean's count, but the two
     * are separate fields and nothing here copies one into the other.
     */
    private int energyBeanNum;
    /**
     * fansNum, favouriteNum and followerNum are independent: none is derived from another and none
     * is bounded at zero, so a negative value is kept as is.
     */
    private int fansNum;
    private int favouriteNum;
    private int followerNum;
    private int followerStatus;
    private String head;
    /**
     * Kept as text, so "172" and "172cm" are both accepted; any arithmetic needs the caller to
     * parse it first, and the same holds for weight.
     */
    private String height;
    /**
     * A String id, so comparisons need equals rather than ==.
     */
    private String id;
    private String introduction;
    /**
     * An int rather than a boolean, so any value is stored; a check must compare against a chosen
     * value instead of treating the field as true or false, as with vipFlag.
     */
    private int newUserFlag;
    private String nickname;
    private String phone;
    private String realName;
    private String remark;
    private int sex;
    private String statusDesc;
    private String username;
    /**
     * Not checked against vipFlag or the clock: an expiry in the past leaves vipFlag as it was
     * set.
     */
    private String vipExpireDate;
    private int vipFlag;
    private String weight;

    public int getAge() {
        return age;
    }

    public String getAliLoginId() {
        return aliLoginId;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getBlockerStatus() {
        return blockerStatus;
    }

    public String getCity() {
        return city;
    }

    public int getEnergyBeanNum() {
        return energyBeanNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFavouriteNum() {
        return favouriteNum;
    }

    public int getFollowerNum() {
        return followerNum;
    }

    public int getFollowerStatus() {
        return followerStatus;
    }

    public String getHead() {
        return head;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getNewUserFlag() {
        return newUserFlag;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public String getRemark() {
        return remark;
    }

    public int getSex() {
        return sex;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getUsername() {
        return username;
    }

    public String getVipExpireDate() {
        return vipExpireDate;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * No range check: setAge(-1) followed by getAge() returns -1.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public void setAliLoginId(String aliLoginId) {
        this.aliLoginId = aliLoginId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBlockerStatus(int blockerStatus) {
        this.blockerStatus = blockerStatus;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEnergyBeanNum(int energyBeanNum) {
        this.energyBeanNum = energyBeanNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFavouriteNum(int favouriteNum) {
        this.favouriteNum = favouriteNum;
    }

    public void setFollowerNum(int followerNum) {
        this.followerNum = followerNum;
    }

    public void setFollowerStatus(int followerStatus) {
        this.followerStatus = followerStatus;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setNewUserFlag(int newUserFlag) {
        this.newUserFlag = newUserFlag;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVipExpireDate(String vipExpireDate) {
        this.vipExpireDate = vipExpireDate;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
