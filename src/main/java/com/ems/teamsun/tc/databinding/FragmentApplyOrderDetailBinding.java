/*
 * Shows one order from an ApplyOrderManager as eight text lines in the fragment_apply_order_detail
 * layout. Each line is a localized label string with the bean's value appended. The constructor
 * maps the views and calls invalidateAll, so the first binding pass fills every line even before a
 * bean is set. setBean and invalidateAll mark bits in mDirtyFlags under the instance lock and
 * request a rebind. executeBindings later takes and clears those bits and, if any were set, reads
 * the bean and writes all eight texts.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.model.ApplyOrderManager;

public class FragmentApplyOrderDetailBinding extends ViewDataBinding {
    /**
     * No included layouts and no id-only views are passed to mapBindings, so all nine slots come
     * from the layout's binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView orderNoText;
    private final TextView sendNameText;
    private final TextView sendPhoneText;
    private final TextView sendAddressText;
    private final TextView receiveNameText;
    private final TextView receivePhoneText;
    private final TextView receiveAddressText;
    private final TextView statusText;
    // variables
    private ApplyOrderManager mBean;
    // bit 0x1: bean changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public FragmentApplyOrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 9 covers slot 0 for the root plus slots 1 to 8 for the text views; the casts
        // below depend on that order in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate this view; each mapped view gets
        // the same treatment below.
        this.rootLayout.setTag(null);
        this.orderNoText = (TextView) bindings[1];
        this.orderNoText.setTag(null);
        this.sendNameText = (TextView) bindings[2];
        this.sendNameText.setTag(null);
        this.sendPhoneText = (TextView) bindings[3];
        this.sendPhoneText.setTag(null);
        this.sendAddressText = (TextView) bindings[4];
        this.sendAddressText.setTag(null);
        this.receiveNameText = (TextView) bindings[5];
        this.receiveNameText.setTag(null);
        this.receivePhoneText = (TextView) bindings[6];
        this.receivePhoneText.setTag(null);
        this.receiveAddressText = (TextView) bindings[7];
        this.receiveAddressText.setTag(null);
        this.statusText = (TextView) bindings[8];
        this.statusText.setTag(null);
        // The root tag is set before invalidateAll, so the first rebind runs against a fully
        // registered binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending 0x1 bit without loss, because executeBindings
                // does the same full work for either bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x2 from construction before the first
            // pass.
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
            // Id 1 is the same id setBean reports through notifyPropertyChanged. Any other id
            // returns false, so a caller can tell that the variable does not belong to this
            // layout.
            case 1 :
                setBean((ApplyOrderManager) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBean(ApplyOrderManager bean) {
        // Only the flag update is guarded by the lock. The field write happens before it, so a
        // pass that reads the flags also sees the new bean.
        this.mBean = bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ApplyOrderManager getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one locked step. A setBean that lands during this
            // pass then sets a fresh bit and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String receiveNameParam = null;
        java.lang.String beanGetReceiverName = null;
        java.lang.String beanGetTxLogisticID = null;
        java.lang.String beanGetCollectResult = null;
        java.lang.String receivePhoneParam = null;
        java.lang.String beanGetSenderName = null;
        java.lang.String beanGetSenderAddress = null;
        java.lang.String beanGetSenderPhone = null;
        java.lang.String beanGetReceiverPhone = null;
        java.lang.String beanGetReceiverAddress = null;
        java.lang.String sendPhoneParam = null;
        java.lang.String receiveAddressParam = null;
        java.lang.String orderNoParam = null;
        java.lang.String sendNameParam = null;
        java.lang.String statusParam = null;
        java.lang.String sendAddressParam = null;

        ApplyOrderManager bean = mBean;

        // Either bit triggers the full recompute, because every text depends on the single bean
        // variable.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean every getter value stays null, and the concatenations below
                // produce the label followed by the literal text "null" rather than an empty line.
                if (bean != null) {
                    // read bean.receiverName
                    beanGetReceiverName = bean.getReceiverName();
                    // read bean.receiverPhone
                    beanGetReceiverPhone = bean.getReceiverPhone();
                    // read bean.senderPhone
                    beanGetSenderPhone = bean.getSenderPhone();
                    // read bean.receiverAddress
                    beanGetReceiverAddress = bean.getReceiverAddress();
                    // read bean.collectResult
                    beanGetCollectResult = bean.getCollectResult();
                    // read bean.txLogisticID
                    beanGetTxLogisticID = bean.getTxLogisticID();
                    // read bean.senderName
                    beanGetSenderName = bean.getSenderName();
                    // read bean.senderAddress
                    beanGetSenderAddress = bean.getSenderAddress();
                }
                // read @{@string/order_detial_order_receive_name} + bean.receiverName
                receiveNameParam = receiveNameText.getResources().getString(R.string.order_detial_order_receive_name) + beanGetReceiverName;
                // read @{@string/order_detial_order_receive_phone} + bean.receiverPhone
                receivePhoneParam = receivePhoneText.getResources().getString(R.string.order_detial_order_receive_phone) + beanGetReceiverPhone;
                // read @{@string/order_detial_order_send_phone} + bean.senderPhone
                sendPhoneParam = sendPhoneText.getResources().getString(R.string.order_detial_order_send_phone) + beanGetSenderPhone;
                // read @{@string/order_detial_order_receive_add} + bean.receiverAddress
                receiveAddressParam = receiveAddressText.getResources().getString(R.string.order_detial_order_receive_add) + beanGetReceiverAddress;
                // read @{@string/order_detial_order_status} + bean.collectResult
                statusParam = statusText.getResources().getString(R.string.order_detial_order_status) + beanGetCollectResult;
                // read @{@string/order_detial_order_no} + bean.txLogisticID
                orderNoParam = orderNoText.getResources().getString(R.string.order_detial_order_no) + beanGetTxLogisticID;
                // read @{@string/order_detial_order_send_name} + bean.senderName
                sendNameParam = sendNameText.getResources().getString(R.string.order_detial_order_send_name) + beanGetSenderName;
                // read @{@string/order_detial_order_send_add} + bean.senderAddress
                sendAddressParam = sendAddressText.getResources().getString(R.string.order_detial_order_send_add) + beanGetSenderAddress;
        }

        // This uses the same mask as the compute block, so views are only written when their
        // strings were just built.
        if ((dirtyFlags & 0x3L) != 0) {

                TextViewBindingAdapter.setText(this.orderNoText, orderNoParam);
                TextViewBindingAdapter.setText(this.sendNameText, sendNameParam);
                TextViewBindingAdapter.setText(this.sendPhoneText, sendPhoneParam);
                TextViewBindingAdapter.setText(this.sendAddressText, sendAddressParam);
                TextViewBindingAdapter.setText(this.receiveNameText, receiveNameParam);
                TextViewBindingAdapter.setText(this.receivePhoneText, receivePhoneParam);
                TextViewBindingAdapter.setText(this.receiveAddressText, receiveAddressParam);
                TextViewBindingAdapter.setText(this.statusText, statusParam);
        }
    }

    /**
     * Uses the default binding component. The overloads below all end in either
     * DataBindingUtil.inflate or bind.
     */
    public static FragmentApplyOrderDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentApplyOrderDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true,
        // and returns the binding it creates.
        return (FragmentApplyOrderDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ems.teamsun.tc.R.layout.fragment_apply_order_detail, root, attachToRoot, bindingComponent);
    }
    public static FragmentApplyOrderDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentApplyOrderDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then validates and wraps the view through
        // bind.
        return bind(inflater.inflate(com.ems.teamsun.tc.R.layout.fragment_apply_order_detail, null, false), bindingComponent);
    }
    public static FragmentApplyOrderDetailBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentApplyOrderDetailBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag, for example a root from a different
        // layout, with a RuntimeException that names the tag it found.
        if (!"layout/fragment_apply_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentApplyOrderDetailBinding(bindingComponent, view);
    }
}
