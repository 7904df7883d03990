package com.brivorio.app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.brivorio.app.R
import com.brivorio.app.data.DataCallback
import com.brivorio.app.data.Net
import com.brivorio.app.data.TokenCallback
import com.brivorio.app.tool.ShareUtils
import kotlin.jvm.internal.Ref

/**
 * Phone and SMS code login. A logged-in user goes on to the main screen.
 */
class LoginActivity : AppCompatActivity() {
    lateinit var binding: Binding

    class Binding(activity: Activity) {
        val phoneInput: EditText = activity.findViewById(R.id.phone_input)
        val btnVerify: Button = activity.findViewById(R.id.btn_verify)
        val codeInput: EditText = activity.findViewById(R.id.code_input)
        val btnLogin: Button = activity.findViewById(R.id.btn_login)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        binding = Binding(this)
        binding.btnVerify.setOnClickListener(ClickHandler(this, Ref.BooleanRef(), 0))
        binding.btnLogin.setOnClickListener { login() }
    }

    private fun login() {
        val phone = binding.phoneInput.text.toString()
        val delegate = object : DataCallback(this) {
            override fun handleData(data: Any?) {
                startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                finish()
            }

            override fun onError(message: String) = ShareUtils.showToast(message)
        }
        Net.request(
            "/localCarBusinessIntranet/main/login.json",
            mapOf("phone" to phone, "code" to binding.codeInput.text.toString()),
            TokenCallback(delegate, phone)
        )
    }
}
