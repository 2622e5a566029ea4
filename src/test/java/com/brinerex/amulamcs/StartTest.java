/*
 * Checks what the launcher does with its launch data alone, with no Bluetooth device involved. The
 * token and the ticket and organisation keys must be stored in the Application. The temperature
 * and duration extras must prefill the form's fields exactly as given, and the device line must
 * read "No Device Found" because nothing is connected.
 */
package com.brinerex.amulamcs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.brinerex.amulamcs.app.Application;
import com.brinerex.amulamcs.ui.activity.ThawEasyMainActivity;
import com.brinerex.amulamcs.utils.AnnotationModule;
import com.brinerex.amulamcs.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStoresLaunchDataAndPrefillsTheForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThawEasyMainActivity.class)
                .putExtra(AnnotationModule.Token, "Bearer t1")
                .putExtra(Constants.AI_TICKET_NUMBER, "T-42")
                .putExtra(Constants.ORG_ID, "7")
                .putExtra(Constants.THAWING_TEMPERATURE, "37")
                .putExtra(Constants.THAWING_DURATION, "45");
        // setup runs create, start and resume, so everything the launcher does with its intent on
        // opening has happened before the assertions.
        ThawEasyMainActivity activity = Robolectric.buildActivity(ThawEasyMainActivity.class, intent).setup().get();

        Application app = Application.getInstance();
        assertEquals("Bearer t1", app.getToken());
        assertEquals("T-42", app.getKeyWithValue(Constants.AI_TICKET_NUMBER));
        assertEquals("7", app.getKeyWithValue(Constants.ORG_ID));
        assertEquals("37", ((TextView) activity.findViewById(R.id.edt_thawing_temperature)).getText().toString());
        assertEquals("45", ((TextView) activity.findViewById(R.id.edt_thawing_duration)).getText().toString());
        assertEquals("No Device Found", ((TextView) activity.findViewById(R.id.tv_device_name)).getText().toString());
    }
}
