package com.lanvirio;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
  @Test public void res() {
    assertEquals("Lanvirio", RuntimeEnvironment.getApplication().getString(com.lanvirio.android.R.string.app_name));
  }
}
