/*
 * Checks that LibApplication shows a MenuDialog on the first GameActivity to resume. It also
 * checks that the ItemPanel is filled from the config: title, two segment labels, the default
 * category and its three options, badge text with a start icon, and the icon image. Building a
 * second activity must not show another menu, so the latest dialog remains the same instance.
 */
package com.me.game.game_mod.lib.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.MenuDialog;
import app.ui.card.ItemPanel;
import host.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class LibApplicationTest {

    /** The host's first resumed activity gets the menu, built from the config and the icons. */
    @Test
    public void showsTheMenuOnceOnTheFirstResumedActivity() {
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        MenuDialog menu = (MenuDialog) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        // The menu is bound to the activity that resumed, not to the application context.
        assertSame(game, menu.context);
        ItemPanel panel = menu.contentView;
        assertEquals("Harbor Raiders", panel.titleView.getText().toString());
        assertEquals("Mods", ((TextView) panel.chooser.segmentGroup.getChildAt(0)).getText().toString());
        assertEquals("Codes", ((TextView) panel.chooser.segmentGroup.getChildAt(1)).getText().toString());
        assertEquals("Vehicles", panel.keywordBar.label.getText().toString());
        // There are three category options, and index 2 is the "Skins" one that the panel tests
        // pick.
        assertEquals(3, panel.keywordBar.optionList.getChildCount());
        assertEquals("Skins", ((TextView) panel.keywordBar.optionList.getChildAt(2)).getText().toString());
        assertEquals("More mods", panel.badgeView.getText().toString());
        assertNotNull(panel.badgeView.getCompoundDrawablesRelative()[0]);
        assertNotNull(panel.iconView.getDrawable());

        // A second activity that resumes after the menu exists must leave getLatestDialog
        // returning that first menu.
        Robolectric.buildActivity(GameActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(menu, ShadowDialog.getLatestDialog());
    }
}
