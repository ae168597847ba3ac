/*
 * Inflates three layouts through data binding and checks three things: each generated binding
 * exposes its views with the right ids, included layouts sit inside their containers, and a
 * binding can be found again from its root view.
 */
package com.tordanor.gullystar.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.tordanor.gullystar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenBindingsTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void otpChatAndRecentChatLayoutsInflateWithEveryView() {
        ActivityForgotPasswordBinding otp = DataBindingUtil.inflate(inflater, R.layout.activity_forgot_password, null, false);
        assertEquals(R.id.et_six, otp.etSix.getId());
        assertEquals(R.id.bt_login_progress, otp.btLoginProgress.getId());
        assertEquals(R.id.RL_Head, otp.RLHead.getId());

        SingleChatUserBinding chat = DataBindingUtil.inflate(inflater, R.layout.single_chat_user, null, false);
        assertEquals(R.id.rv_chat, chat.rvChat.getId());
        assertEquals(R.id.iv_attachment, chat.ivAttachment.getId());
        assertNotNull(chat.chatHeader);
        assertNotNull(chat.llBottomAttachment);
        // Both included layouts are bound as nested bindings whose roots sit directly in RLHEAD
        // and attachLayout.
        assertEquals(chat.RLHEAD, chat.chatHeader.getRoot().getParent());
        assertEquals(chat.attachLayout, chat.llBottomAttachment.getRoot().getParent());
        // Runs any pending bindings to show that none of them fails.
        chat.executePendingBindings();

        UserRecentChatItemsBinding recent = UserRecentChatItemsBinding.inflate(inflater);
        assertEquals(R.id.civ_user_image, recent.civUserImage.getId());
        assertEquals(R.id.tv_user_chat_last_seen, recent.tvUserChatLastSeen.getId());
        // inflate registers the binding with its root view, so getBinding returns the same object.
        assertEquals(recent, DataBindingUtil.getBinding(recent.getRoot()));
    }
}
