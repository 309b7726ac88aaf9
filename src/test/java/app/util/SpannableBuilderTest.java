package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import org.robolectric.RuntimeEnvironment;

import com.meta.box.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpannableBuilderTest {

    @Test
    public void stylesOnlyTheLastSegment() {
        Context context = RuntimeEnvironment.getApplication();
        SpannableBuilder builder = new SpannableBuilder()
                .appendText("name: ")
                .appendText(context.getString(R.string.app_name))
                .setTextColor(0xFFFF0000);
        ForegroundColorSpan[] spans = builder.builder.getSpans(0, builder.builder.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(6, builder.builder.getSpanStart(spans[0]));
        assertEquals("name: 233", builder.builder.toString());
        assertThrows(NullPointerException.class, () -> builder.appendText(""));
    }
}
