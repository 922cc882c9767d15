/*
 * Concrete binding for the first question release page. The constructor maps the inflated tree
 * into twenty-nine slots in one pass, then hands every slot, root included, to the parent's public
 * fields. With no variables, observable fields or included layouts, the rebind cycle only sets and
 * clears one dirty bit.
 */
package com.callarix.keji.question.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.callarix.keji.question.R;

public class FragmentQuestionRelease1BindingImpl extends FragmentQuestionRelease1Binding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view with an id a slot from 1 to 28, leaving 0 for the root; the numbers must
        // match the indices read in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.et_comment, 2);
        sViewsWithIds.put(R.id.view_question_release_tip, 3);
        sViewsWithIds.put(R.id.iv_close_question_release_tip, 4);
        sViewsWithIds.put(R.id.tv_temp_tip, 5);
        sViewsWithIds.put(R.id.rs_select_img, 6);
        sViewsWithIds.put(R.id.view_video, 7);
        sViewsWithIds.put(R.id.video_player, 8);
        sViewsWithIds.put(R.id.iv_close_video, 9);
        sViewsWithIds.put(R.id.voice_content, 10);
        sViewsWithIds.put(R.id.voice_view, 11);
        sViewsWithIds.put(R.id.iv_close_voice, 12);
        sViewsWithIds.put(R.id.atSelectMemberView, 13);
        sViewsWithIds.put(R.id.view_vote, 14);
        sViewsWithIds.put(R.id.iv_vote_bg, 15);
        sViewsWithIds.put(R.id.tv_vote_type, 16);
        sViewsWithIds.put(R.id.tv_vote_item_count, 17);
        sViewsWithIds.put(R.id.iv_close_vote, 18);
        sViewsWithIds.put(R.id.view_keyboard_height, 19);
        sViewsWithIds.put(R.id.view_bottom_btn, 20);
        sViewsWithIds.put(R.id.tv_text_count, 21);
        sViewsWithIds.put(R.id.iv_picture, 22);
        sViewsWithIds.put(R.id.iv_video, 23);
        sViewsWithIds.put(R.id.iv_voice, 24);
        sViewsWithIds.put(R.id.iv_at, 25);
        sViewsWithIds.put(R.id.iv_vote, 26);
        sViewsWithIds.put(R.id.iv_question_release_help, 27);
        sViewsWithIds.put(R.id.temp, 28);
    }

    public FragmentQuestionRelease1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 29 slots are the root plus the 28 mapped ids. The casts below read indices up to 28,
        // so the count must exceed 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionRelease1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, so slots are picked out of sequence.
        // atSelectMemberView is mapped to 13, so bindings[13] comes first, and the root at
        // bindings[0] becomes questionReleaseRootView.
        super(bindingComponent, root, 0
            , (com.callarix.keji.widget.question.AtSelectMemberView) bindings[13]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (com.callarix.keji.question.widget.ReleaseVoteImageView) bindings[15]
            , (cn.dreamtobe.kpswitch.widget.KPSwitchRootFrameLayout) bindings[0]
            , (com.callarix.keji.widget.question.QuestionReleaseSelectImgView) bindings[6]
            , (android.widget.ScrollView) bindings[1]
            , (cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout) bindings[28]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.VideoView) bindings[8]
            , (android.widget.LinearLayout) bindings[20]
            , (android.view.View) bindings[19]
            , (com.callarix.keji.widget.button.WLPressedRelativeLayout) bindings[3]
            , (android.support.v7.widget.CardView) bindings[7]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.callarix.keji.widget.question.VoiceView) bindings[11]
            );
        // Clears the layout tag on the root so setRootTag can record this binding on the root
        // view.
        this.questionReleaseRootView.setTag(null);
        setRootTag(root);
        // Starts the rebind cycle; the dirty flags become 1 and a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock is the same instance monitor that hasPendingBindings and
                // executeBindings use, so the flag change is seen consistently.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this binding, so any id and value are ignored and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 no observable fields are registered, so no change ever needs a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock is all this does, since no expressions are
        // bound; hasPendingBindings then reports false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
