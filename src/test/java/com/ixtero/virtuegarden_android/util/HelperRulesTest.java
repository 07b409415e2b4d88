/*
 * Checks small helpers under plain Robolectric, without the local server. RSAUtils must decrypt an
 * RSA/PKCS#1 ciphertext with a private key it loads from Base64, DateUtils must format one fixed
 * moment in the screens' patterns and order timestamps, and Cn2Spell with IndexBar must file names
 * by their pinyin initials and map touches on the bar to letters.
 */
package com.ixtero.virtuegarden_android.util;

import static org.junit.Assert.assertEquals;

import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixtero.virtuegarden_android.weight.contacts.Cn2Spell;
import com.ixtero.virtuegarden_android.weight.contacts.IndexBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    @Test
    public void rsaUtilsDecryptsWhatTheMatchingPublicKeyEncrypted() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key pair made at run time, so no key material is stored in the test.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPublic());
        byte[] secret = cipher.doFinal("room-42".getBytes(StandardCharsets.UTF_8));

        // getEncoded gives the JDK's PKCS#8 form of the private key, and NO_WRAP keeps its Base64
        // on one line for loadPrivateKey.
        String privateKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);
        assertEquals("room-42", RSAUtils.decrypt(RSAUtils.loadPrivateKey(privateKey), secret));
    }

    @Test
    public void dateUtilsFormatsAndComparesTheScreensFormats() {
        Calendar calendar = Calendar.getInstance();
        // Seconds are set but milliseconds are left as they were; none of the patterns below shows
        // either.
        calendar.set(2021, Calendar.MARCH, 5, 9, 30, 0);
        assertEquals("2021-03-05", DateUtils.formatDateYMD(calendar.getTime()));
        assertEquals("09:30", DateUtils.formatDateHM(calendar.getTime()));
        assertEquals("03月05日", DateUtils.formatDateMDChinese(calendar.getTime()));
        assertEquals("2021-03-05 09:30", DateUtils.formatDateYMDHM(calendar.getTime()));
        assertEquals(1, DateUtils.compare_date("2021-03-05 10:00", "2021-03-05 09:30"));
        assertEquals(-1, DateUtils.compare_date("2021-03-04 10:00", "2021-03-05 09:30"));
        // An unparsable time gives 0, the same answer as two equal times.
        assertEquals(0, DateUtils.compare_date("not a time", "2021-03-05 09:30"));
    }

    @Test
    public void namesAreFiledAndIndexedByTheirFirstLetter() {
        List<String> names = new ArrayList<>(Arrays.asList("王五", "张三", "李四", "Alice", "陈六"));
        // Head letters order the names, e.g. 陈六 gives C, 李四 L, 王五 W and 张三 ZS, and Alice stays
        // ahead since A precedes C.
        names.sort(Comparator.comparing(Cn2Spell::getPinYinHeadChar));
        assertEquals(Arrays.asList("Alice", "陈六", "李四", "王五", "张三"), names);
        assertEquals("ZS", Cn2Spell.getPinYinHeadChar("张三"));

        IndexBar bar = new IndexBar(RuntimeEnvironment.getApplication());
        bar.setNavigators(Arrays.asList("A", "C", "L", "W", "Z"));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(bar);
        // The bar is measured and laid out at exactly 40 by 500 pixels, so the touches below land
        // on its bottom and top edges, where the last and first letters are expected.
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 40, 500);
        String[] touched = new String[1];
        bar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                touched[0] = letter;
            }

            @Override
            public void onTouchingStart(String letter) {
            }

            @Override
            public void onTouchingEnd(String letter) {
            }
        });
        // obtain(downTime, eventTime, action, x, y, metaState): x 20 is mid-width and y 499 is the
        // bottom pixel row.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 499, 0));
        assertEquals("Z", touched[0]);
        // A move to the top reports the change to A without a new down event.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 20, 0, 0));
        assertEquals("A", touched[0]);
    }
}
