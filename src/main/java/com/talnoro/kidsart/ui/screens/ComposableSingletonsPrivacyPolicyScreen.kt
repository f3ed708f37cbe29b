/*
 * Builds the privacy policy card body as one stored composable lambda: a heading, four numbered
 * policy sections and a contact footer stacked in a scrollable column. All the text is hard-coded
 * Hindi with English terms mixed in. Each section is drawn by PolicySection, which is given only a
 * title and a body string.
 */
package com.talnoro.kidsart.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talnoro.kidsart.ui.theme.NeokaBlue
import com.talnoro.kidsart.ui.theme.NeokaPink

/**
 * fillMaxSize and padding come before verticalScroll, so the 20dp inset stays fixed while the
 * content scrolls inside it. The scroll state is remembered inside this lambda, so the position
 * survives recomposition but resets when the card leaves composition. verticalScroll needs a
 * bounded maximum height, so this card must not sit inside another vertically scrolling parent.
 */
internal object ComposableSingletonsPrivacyPolicyScreen {
    /**
     * Scrollable privacy policy content shown inside the card.
     */
    internal val policyCardContent: (@Composable ColumnScope.() -> Unit) = { Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = "🔒 Tiny Sprouts - गोपनीयता नीति व शर्तें",
                color = NeokaBlue,
                fontSize = 20.sp,
                fontWeight = FontWeight.ExtraBold
            )
            Spacer(modifier = Modifier.height(12.dp))

            // The section numbers live inside the title strings, so reordering or removing a call
            // leaves the numbering wrong unless the titles are edited too.
            PolicySection(
                title = "1. बाल सुरक्षा (COPPA & Children Privacy)",
                text = "Tiny Sprouts विशेष रूप से बच्चों के लिए बनाया गया है। हम बच्चों का कोई भी व्यक्तिगत डेटा (जैसे नाम, फोन नंबर, या ईमेल) एकत्रित (Collect) या शेयर नहीं करते हैं।"
            )

            PolicySection(
                title = "2. माइक्रोफोन (Voice Recognition) का उपयोग",
                text = "अक्षर (ABCD, क ख ग) और नंबरों के सही उच्चारण को जांचने के लिए ऐप माइक्रोफोन की अनुमति मांगता है। बच्चा जो बोलता है, उसकी आवा\u095b केवल रीयल-टाइम में टेक्स्ट से मैच की जाती है। किसी भी ऑडियो रिकॉर्डिंग को सर्वर पर सेव या स्टोर नहीं किया जाता।"
            )

            PolicySection(
                title = "3. गूगल विज्ञापन (Google AdMob)",
                text = "ऐप में बाल-सुरक्षित विज्ञापन (Child-Safe Non-Personalized Ads) दिखाए जाते हैं। गूगल प्ले स्टोर की 'Designed for Families Policy' का पूर्ण पालन किया गया है।"
            )

            PolicySection(
                title = "4. माता-पिता के अधिकार (Parents Control)",
                text = "माता-पिता डिवाइस की सेटिंग्स (Settings > Apps > Tiny Sprouts > Permissions) में जाकर माइक्रोफोन की अनुमति को कभी भी चालू या बंद कर सकते हैं।"
            )

            Spacer(modifier = Modifier.height(16.dp))
            // The footer string holds a newline, so it renders as two lines.
            Text(
                text = "वेबसाइट: https://tinysprouts.example/ | प्राइवेसी नीति: https://tinysprouts.example/privacy_policy.html\nईमेल: support@tinysprouts.example",
                color = NeokaPink,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        } }
}
