package com.calroro.themeforpokemongo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplyThemeTest {

	@Test
	public void opensWithTheAppNameAndTenLauncherIconsInOrder() {
		ApplyTheme activity = ApplyThemeStart.open().get();
		assertEquals(activity.getString(R.string.app_name), activity.getActionBar().getTitle());
		GridView grid = activity.gridView;
		int[] icons = {R.drawable.micro, R.drawable.nova, R.drawable.adw, R.drawable.next, R.drawable.go,
				R.drawable.holo, R.drawable.smart, R.drawable.aviate, R.drawable.action, R.drawable.apex};
		assertEquals(icons.length, grid.getCount());
		for (int position = 0; position < icons.length; position++) {
			ImageView cell = (ImageView) grid.getAdapter().getView(position, null, grid);
			assertEquals(icons[position], shadowOf(cell.getDrawable()).getCreatedFromResId());
		}
	}
}
