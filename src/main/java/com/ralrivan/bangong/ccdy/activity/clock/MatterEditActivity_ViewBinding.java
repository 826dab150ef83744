/*
 * Binder that assigns the top bar found in the given view to the edit activity's topBar field; the
 * lookup throws if the view is missing or of another type.
 */
package com.ralrivan.bangong.ccdy.activity.clock;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import smyw.ydb.pzg.azrvqc.R;

public class MatterEditActivity_ViewBinding implements Unbinder {
    public MatterEditActivity_ViewBinding(MatterEditActivity matterEditActivity, View view) {
        matterEditActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    /**
     * Unbinding does nothing, so topBar stays set.
     */
    @Override
    public void unbind() {
    }
}
