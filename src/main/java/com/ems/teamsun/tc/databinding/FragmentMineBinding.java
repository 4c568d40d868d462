/*
 * Binds an optional User into the fragment_mine layout and switches between a logged-in section
 * and a separate text view. When a user is set, the logged-in section with the user's name and
 * phone becomes visible and the other text view is gone. With no user, the reverse applies and
 * both texts receive null. Views that carry only an id are registered in sViewsWithIds and exposed
 * as public fields without ever being written here. setUser and invalidateAll mark mDirtyFlags and
 * request a rebind, and executeBindings turns the flags into getter calls and view updates.
 */
package com.ems.teamsun.tc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.model.User;

public class FragmentMineBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id is mapped to a fixed slot in the mapBindings array. Slots 5 to 14 sit after the
        // tagged views 0 to 4, which is why the array size below is 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mine_user_login, 5);
        sViewsWithIds.put(R.id.mine_user_img, 6);
        sViewsWithIds.put(R.id.mine_user_order, 7);
        sViewsWithIds.put(R.id.mine_user_order_img, 8);
        sViewsWithIds.put(R.id.mine_user_person_send, 9);
        sViewsWithIds.put(R.id.mine_user_person_send_img, 10);
        sViewsWithIds.put(R.id.mine_user_person_receiver, 11);
        sViewsWithIds.put(R.id.mine_user_person_receiver_img, 12);
        sViewsWithIds.put(R.id.mine_user_setting, 13);
        sViewsWithIds.put(R.id.mine_user_img_setting, 14);
    }
    // views
    private final LinearLayout rootLayout;
    private final LinearLayout loggedInLayout;
    public final ImageView mineUserImg;
    public final ImageView mineUserImgSetting;
    public final RelativeLayout mineUserLogin;
    public final TextView mineUserName;
    public final TextView mineUserNameNot;
    public final RelativeLayout mineUserOrder;
    public final ImageView mineUserOrderImg;
    public final RelativeLayout mineUserPersonReceiver;
    public final ImageView mineUserPersonReceiverImg;
    public final RelativeLayout mineUserPersonSend;
    public final ImageView mineUserPersonSendImg;
    public final TextView mineUserPhone;
    public final RelativeLayout mineUserSetting;
    // variables
    private com.ems.teamsun.tc.model.User mUser;
    // bit 0x1: user changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    /**
     * Only the tagged slots 0 to 4 get setTag(null) below; the id-only views keep their tags
     * untouched.
     */
    public FragmentMineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loggedInLayout = (LinearLayout) bindings[2];
        this.loggedInLayout.setTag(null);
        this.mineUserImg = (ImageView) bindings[6];
        this.mineUserImgSetting = (ImageView) bindings[14];
        this.mineUserLogin = (RelativeLayout) bindings[5];
        this.mineUserName = (TextView) bindings[3];
        this.mineUserName.setTag(null);
        this.mineUserNameNot = (TextView) bindings[1];
        this.mineUserNameNot.setTag(null);
        this.mineUserOrder = (RelativeLayout) bindings[7];
        this.mineUserOrderImg = (ImageView) bindings[8];
        this.mineUserPersonReceiver = (RelativeLayout) bindings[11];
        this.mineUserPersonReceiverImg = (ImageView) bindings[12];
        this.mineUserPersonSend = (RelativeLayout) bindings[9];
        this.mineUserPersonSendImg = (ImageView) bindings[10];
        this.mineUserPhone = (TextView) bindings[4];
        this.mineUserPhone.setTag(null);
        this.mineUserSetting = (RelativeLayout) bindings[13];
        setRootTag(root);
        // Runs a full first pass, so with no user yet the logged-in section starts gone and the
        // other text view starts visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x2 is enough, because the 0x3 mask in executeBindings
                // treats it like a user change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 2 matches the id setUser passes to notifyPropertyChanged; any other id is refused
            // with false.
            case 2 :
                setUser((com.ems.teamsun.tc.model.User) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setUser(com.ems.teamsun.tc.model.User user) {
        // The field is written before the locked flag update, so the next pass reads this user.
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public com.ems.teamsun.tc.model.User getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a setUser arriving mid-pass
            // schedules a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int userUserNullViewVISIBLEViewGONE = 0;
        int UserViewVISIBLEViewGONE = 0;
        com.ems.teamsun.tc.model.User user = mUser;
        java.lang.String userUserPhoneNum = null;
        java.lang.String userName = null;
        java.lang.String NumMine_user_phone = null;
        java.lang.String NameMine_user_name = null;
        // The two booleans are always complements, and they decide both visibility and which
        // getters run.
        boolean userUserNull = (user) == (null);
        boolean UserUser = (user) != (null);
        boolean flag0 = (dirtyFlags & 0x3L) != 0;
        if (flag0) {
            if (flag0) {
                    // Extra bits are ORed into the local copy only, to select the reads below.
                    // With a non-null user, 0x100, 0x8 and 0x20 are added here and 0x80 just
                    // below, so the name and phone getters run. With a null user, 0x200, 0x4, 0x10
                    // and 0x40 are added, neither 0x8 nor 0x80 is set, and no getter is called.
                    dirtyFlags |= ((userUserNull) ? 0x200L : 0x100L);
                    dirtyFlags |= ((UserUser) ? (0x8L | 0x20L) : (0x4L | 0x10L));
            }
            if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= ((UserUser) ? 0x80L : 0x40L);
            }
            // The two visibilities are opposite, so exactly one of the logged-in section and the
            // other text view shows.
            userUserNullViewVISIBLEViewGONE = (userUserNull) ? android.view.View.VISIBLE : android.view.View.GONE;
            UserViewVISIBLEViewGONE = (UserUser) ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // The phone is read only when bit 0x80 was added above, which happens only for a non-null
        // user.
        if ((dirtyFlags & 0x80L) != 0) {

                if (user != null) {
                    // read user.phone_num
                    userUserPhoneNum = user.getPhone_num();
                }
        }

        if ((dirtyFlags & 0x8L) != 0) {

                if (user != null) {
                    // read user.name
                    userName = user.getName();
                }
        }

        if (flag0) {

                // Without a user both texts are null, so any earlier name and phone are replaced
                // rather than left on screen.
                NumMine_user_phone = (UserUser) ? userUserPhoneNum : null;
                NameMine_user_name = (UserUser) ? userName : null;
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // All four views are written together on every pass that had a dirty bit, keeping
                // the visibility and the texts consistent.
                this.loggedInLayout.setVisibility(UserViewVISIBLEViewGONE);
                TextViewBindingAdapter.setText(this.mineUserName, NameMine_user_name);
                this.mineUserNameNot.setVisibility(userUserNullViewVISIBLEViewGONE);
                TextViewBindingAdapter.setText(this.mineUserPhone, NumMine_user_phone);
        }
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMineBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ems.teamsun.tc.R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }
    public static FragmentMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMineBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ems.teamsun.tc.R.layout.fragment_mine, null, false), bindingComponent);
    }
    public static FragmentMineBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMineBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from fragment_mine by comparing its tag, throwing a
        // RuntimeException that shows the tag found.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMineBinding(bindingComponent, view);
    }
}
