/*
 * Robolectric tests that check the generated resource table against the packaged resources: the
 * manifest's application entries, every string id, one integer, the window flags of two themes,
 * and the ad view styleable. Each test reads through the application the runner builds from the
 * manifest.
 */
package com.evnetix.frri;

import static org.junit.Assert.*;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void hostStartsAppFromManifest() {
    var info = app.getApplicationInfo();
    // Comparing arrays checks all four manifest references, position by position, in one
    // assertion.
    assertArrayEquals(new int[] {R.string.app_name, R.drawable.app_icon, R.drawable.app_banner, R.style.UnityThemeSelector},
        new int[] {info.labelRes, info.icon, info.banner, info.theme});
  }

  @Test
  public void textsResolve() throws Exception {
    // Reflection over R.string: each field's int id must map back to a resource entry of the same
    // name, so a stale id fails here.
    for (var id : R.string.class.getFields()) {
      assertEquals(id.getName(), app.getResources().getResourceEntryName(id.getInt(null)));
    }
    assertEquals("frri", app.getString(R.string.app_name));
  }

  @Test
  public void playServicesVersionResolves() {
    assertEquals(12451000, app.getResources().getInteger(R.integer.google_play_services_version));
  }

  @Test
  public void themesApply() {
    int[] attrs = {android.R.attr.windowNoTitle, android.R.attr.windowIsTranslucent, android.R.attr.windowFullscreen};
    app.setTheme(R.style.UnityThemeSelector);
    var game = app.obtainStyledAttributes(attrs);
    // Indexes 0 and 2 follow the attrs order: the game theme must be untitled and fullscreen,
    // while translucency is not checked.
    assertTrue(game.getBoolean(0, false) && game.getBoolean(2, false));
    app.setTheme(R.style.Theme_IAPTheme);
    var iap = app.obtainStyledAttributes(attrs);
    // The IAP theme must be untitled and translucent, read from indexes 0 and 1.
    assertTrue(iap.getBoolean(0, false) && iap.getBoolean(1, false));
  }

  @Test
  public void adViewAttributesRead() {
    // Distinct values a, b and c go through the AdsAttrs styleable, so each index constant must
    // select its own attribute.
    var ad = app.obtainStyledAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.adSize, "a")
        .addAttribute(R.attr.adSizes, "b").addAttribute(R.attr.adUnitId, "c").build(), R.styleable.AdsAttrs);
    assertEquals("a", ad.getString(R.styleable.AdsAttrs_adSize));
    assertEquals("b", ad.getString(R.styleable.AdsAttrs_adSizes));
    assertEquals("c", ad.getString(R.styleable.AdsAttrs_adUnitId));
  }
}
