/*
 * Robolectric tests of AppDataBinderMapper. They inflate the app's real layouts and check three
 * things: the mapper builds the matching binding class, binds its fields to the inflated views,
 * and tags the root. They also check that it returns null for a layout it doesn't know and rejects
 * a view whose layout tag belongs to another layout.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.view.View;

import app.main.databinding.ActivityMainBinding;
import app.main.databinding.ItemChatBinding;

import com.dordabex.randomchat2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDataBinderMapperTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
    private final AppDataBinderMapper mapper = new AppDataBinderMapper();

    @Test
    public void bothLayoutsBindTheirViews() {
        View main = inflater.inflate(R.layout.activity_main, null);
        // The component argument may be null; the layout id picks which binding class is built.
        ActivityMainBinding binding = (ActivityMainBinding) mapper.getDataBinder(null, main, R.layout.activity_main);
        assertSame(main, binding.getRoot());
        assertSame(main.findViewById(R.id.et_message), binding.etMessage);
        assertSame(main.findViewById(R.id.tv_wait_msg), binding.tvWaitMsg);
        // The root view holds its binding under the dataBinding tag id.
        assertSame(binding, main.getTag(R.id.dataBinding));

        // Goes through the binding's static inflate instead of calling the mapper directly, which
        // also covers the item_chat fields.
        ItemChatBinding row = ItemChatBinding.inflate(inflater, null, false);
        assertSame(row.getRoot().findViewById(R.id.tv_msg_left), row.tvMsgLeft);
        assertSame(row.getRoot().findViewById(R.id.tv_date_left), row.tvDateLeft);
        assertSame(row.getRoot().findViewById(R.id.tv_date_right), row.tvDateRight);
    }

    @Test
    public void anUnknownLayoutGivesNullAndAWrongTagThrows() {
        View row = inflater.inflate(R.layout.item_chat, null);
        // A framework layout id is not one of the app's, so the mapper answers null instead of
        // throwing.
        assertNull(mapper.getDataBinder(null, row, android.R.layout.simple_list_item_1));
        IllegalArgumentException wrongTag = assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, row, R.layout.activity_main));
        // The message names the requested layout and the tag that the inflated item_chat root
        // actually carries, layout/item_chat_0.
        assertEquals("The tag for activity_main is invalid. Received: layout/item_chat_0", wrongTag.getMessage());
    }
}
