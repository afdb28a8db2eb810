package com.dorritro.ec002.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.dorritro.ec002.user.databinding.UserRegisterActBinding;
import com.dorritro.ec002.user.ui.act.UserRegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;


public class AccountTest extends UserTestBase {

    @Test
    public void registerWithCodeAndCountdown() throws Exception {
        UserRegisterActivity act = open("/User/Register");
        UserRegisterActBinding b = act.getBinding();
        b.etName.setText("new@example.com");
        click(act, R.id.btn_code);
        await(() -> cloud.verificationCode("new@example.com") != null && !b.btnCode.isEnabled());
        assertEquals("60", b.btnCode.getText().toString());
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(b.btnCode.isEnabled());

        b.etVer.setText(cloud.verificationCode("new@example.com"));
        b.etPass.setText("Charge2024");
        b.etConfirmPass.setText("Charge2024");
        b.cbPrivate.setChecked(true);
        click(act, R.id.btn_register);
        await(act::isFinishing);
        assertEquals(act.getString(R.string.user_register_success), toast());
    }
}
