/*
 * Presents an instant-messaging user profile as a list entry, supplying a display name, an avatar,
 * an identifier and a group name. Clicking the entry opens the profile page if the user is already
 * a friend, and otherwise opens the add-friend screen. Selection state and the first letter used
 * for sorting are stored here, but other code sets them.
 */
package com.fenlarix.im.timchat.model;

import android.content.Context;
import android.content.Intent;

import com.fenlarix.im.IMContext;
import com.fenlarix.im.timchat.R;
import com.fenlarix.im.timchat.ui.AddFriendActivity;
import com.fenlarix.im.timchat.ui.ProfileActivity;
import com.tencent.TIMUserProfile;

/**
 * 朋友资料
 */
public class FriendProfile implements ProfileSummary{

    private TIMUserProfile profile;
    private String firstLetter;
    private boolean isSelected;

    public FriendProfile(TIMUserProfile profile) {
        this.profile = profile;
    }

    /**
     * 获取默认头像
     * @return
     */
    @Override
    public int getAvatarRes() {
        return R.drawable.head_other;
    }

    /**
     * 获取头像链接
     * @return
     */
    @Override
    public String getAvatarUrl() {
        return profile.getFaceUrl();
    }

    /**
     * 获取名称
     * @return
     */
    @Override
    public String getName() {
        // The remark comes first, then the nickname, then the identifier. For example, an empty
        // remark with nickname "Ann" gives "Ann".
        return !profile.getRemark().equals("") ? profile.getRemark() : (!profile.getNickName().equals("") ? profile.getNickName() : profile.getIdentifier());
    }

    /**
     * 获取描述
     * @return
     */
    @Override
    public String getDescription() {
        return null;
    }

    /**
     * 点击操作
     * @param context
     */
    @Override
    public void onClick(Context context) {
        if (profile != null){
            if (FriendshipInfo.getInstance().isFriend(profile.getIdentifier())){
                ProfileActivity.navToProfile(context, profile.getIdentifier());
            }else{
                Intent person = new Intent(context, AddFriendActivity.class);
                // The add-friend screen receives the id and the resolved display name as the
                // extras "id" and "name".
                person.putExtra("id", profile.getIdentifier());
                person.putExtra("name", getName());
                context.startActivity(person);
            }
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String getIdentify() {
        // Returns an empty string instead of null when there is no profile or identifier.
        return profile != null && profile.getIdentifier() != null ? profile.getIdentifier() : "";
    }

    public String getRemark() {
        return profile.getRemark();
    }

    public String getGroupName(){
        // With no friend groups the localized default group name is returned; otherwise the first
        // group is returned.
        if (profile.getFriendGroups().size() == 0){
            return IMContext.getContext().getString(R.string.default_group_name);
        }
        return profile.getFriendGroups().get(0);
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public TIMUserProfile getProfile() {
        return profile;
    }
}
