/*
 * Shows a grid of ten launcher choices and, when one is tapped, tries to apply this app's theme or
 * icon pack in that launcher, or offers its store page when it is not installed. The grid's cell
 * order comes from adapter_applyTheme, and apply_launcher maps each clicked position to one
 * launcher by index, so both must stay in the same order. Three of the entries go through
 * PkApplyLauncher; the others send a broadcast and open the launcher directly. An interstitial ad
 * is created in onCreate, reloaded after it is closed, and offered from onResume.
 */
package com.calroro.themeforpokemongo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ApplyTheme extends AppCompatActivity{
	/**
	 * Resume counter that starts at 1, so count % 10 is first zero on the tenth onResume (counts 1
	 * to 9 skip the ad).
	 */
	int count=1;
	/**
	 * Kept as fields rather than locals because the dialog's "Yes" listeners run after onItemClick
	 * returns and pass the same Launcher object to PkApplyLauncher.launchPlayStore.
	 */
	Launcher novaLuncher, adwLuncher, apexLuncher;
	/**
	 * Overwritten by every applyLauncher call and read only right after it in the same branch.
	 */
	Boolean luncher_present = false;
	String app_name;
	/**
	 * One builder is shared by every not-found dialog; each branch sets the title, message and
	 * both buttons again before show().
	 */
	AlertDialog.Builder builder;
	String[] Lunchers = {"Micro", "Nova", "Adw", "Next", "Go", "Holo", "Smart", "Yahoo Aviate", "Action", "Apex"};
	GridView gridView;
	private InterstitialAd mInterstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.luncher_layout);
		// The ad starts loading here so that it may be ready by the time the resume count reaches
		// 10.
		mInterstitialAd = newInterstitialAd();
		loadInterstitial();
		app_name = this.getResources().getString(R.string.app_name);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		gridView = (GridView) findViewById(R.id.gridView1);
		builder = new AlertDialog.Builder(this);
		// The adapter lays out cells in its array order, so position 0 is its first entry and
		// position 9 its last.
		gridView.setAdapter(new adapter_applyTheme(this));
		gridView.setOnItemClickListener(new apply_launcher());
	}

	/**
	 * Handles grid taps; each if block matches one index from 0 to 9, and only one can match a
	 * given click.
	 */
	class apply_launcher implements OnItemClickListener {

		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			// Index 9 is the last array entry; applyLauncher returns false when it could not apply
			// the theme, which opens the dialog whose "Yes" button leads to the store page.
			if (position == 9) {
				apexLuncher = PkApplyLauncher.getApexLauncher();
				luncher_present = PkApplyLauncher.applyLauncher(apexLuncher, ApplyTheme.this, getPackageName());
				if (!luncher_present) {
					builder.setTitle(getApplication().getString(R.string.app_name)).setMessage("Apex " + getApplicationContext().getString(R.string.launcher_not_found))
							.setPositiveButton("Yes", new apex())
							.setNegativeButton("No", null).show();

				}
			}
			if (position == 1) {

				novaLuncher = PkApplyLauncher.getNovaLauncher();
				luncher_present = PkApplyLauncher.applyLauncher(novaLuncher, ApplyTheme.this, getPackageName());
				if (!luncher_present) {
					builder.setTitle(getApplication().getString(R.string.app_name)).setMessage("Nova " + getApplicationContext().getString(R.string.launcher_not_found)).setIcon(R.drawable.icon).setPositiveButton("Yes",
							new nova()).setNegativeButton("No",
							null).show();

				}

			}
			if (position == 2) {

				adwLuncher = PkApplyLauncher.getAdwLauncher();
				luncher_present = PkApplyLauncher.applyLauncher(adwLuncher, ApplyTheme.this, getPackageName());
				if (!luncher_present) {
					builder.setTitle(getApplication().getString(R.string.app_name)).setMessage("ADW " + getApplicationContext().getString(R.string.launcher_not_found)).setIcon(R.drawable.icon).setPositiveButton("Yes",
							new adw())
							.setNegativeButton("No", null).show();

				}

			}

			// Positions 0 and 3 to 8 share one pattern: getLaunchIntentForPackage returns null
			// when the package is not installed, which shows the dialog; otherwise a broadcast is
			// sent and the launcher is opened.
			if (position == 3) {

				Intent nextApply = getPackageManager().getLaunchIntentForPackage("com.gtp.nextlauncher.trial");
				if (nextApply != null) {

					Intent go1 = new Intent("com.gau.go.launcherex.MyThemes.mythemeaction");
					go1.putExtra("type", 1);
					go1.putExtra("pkgname", getPackageName());
					// The broadcast carries type 1 and this app's package name as pkgname; nothing
					// is read back, so the app cannot tell whether the launcher took the theme.
					sendBroadcast(go1);
					startActivity(nextApply);

				} else {
					builder.setTitle(getApplication().getString(R.string.app_name)).setMessage("Next " + getApplicationContext().getString(R.string.launcher_not_found)).setIcon(R.drawable.icon).setPositiveButton("Yes", new next())
							.setNegativeButton("No", null).show();

				}
			}
			if (position == 4) {

				Intent nextApply = getPackageManager().getLaunchIntentForPackage("com.gau.go.launcherex");
				if (nextApply != null) {

					Intent go1 = new Intent("com.gau.go.launcherex.MyThemes.mythemeaction");
					go1.putExtra("type", 1);
					go1.putExtra("pkgname", getPackageName());
					sendBroadcast(go1);
					startActivity(nextApply);

				} else {
					builder.setTitle(getApplication().getString(R.string.app_name)).setMessage("Go " + getApplicationContext().getString(R.string.launcher_not_found)).setIcon(R.drawable.icon).setPositiveButton("Yes", new go())
							.setNegativeButton("No", null).show();

				}
			}
			if (position == 5) {

				Intent nextApply = getPackageManager().getLaunchIntentForPackage("com.mobint.hololauncher");
				if (nextApply != null) {

					Intent holo1 = new Intent("com.mobint.hololauncher.SettingsActivity");
					holo1.putExtra("type", 1);
					holo1.putExtra("pkgname", getPackageName());
					sendBroadcast(holo1);
					startActivity(nextApply);
					// After opening the launcher, the menu steps to pick the icon pack are shown
					// with toast(), ending with this app's name from app_name.
					toast("Select Launcher Settings -> Appearance Settings -> Icon pack -> " + app_name);

				} else {
					builder.setTitle(getApplication().getString(R.string.app_name)).setMessage("Holo " + getApplicationContext().getString(R.string.launcher_not_found)).setIcon(R.drawable.icon).setPositiveButton("Yes", new holo())
							.setNegativeButton("No", null).show();

				}
			}
			if (position == 6) {

				Intent nextApply = getPackageManager().getLaunchIntentForPackage("ginlemon.flowerfree");
				if (nextApply != null) {

					Intent smart1 = new Intent("ginlemon.smartlauncher.setGSLTHEME");
					smart1.putExtra("type", 1);
					smart1.putExtra("pkgname", getPackageName());
					sendBroadcast(smart1);
					startActivity(nextApply);
					toast("Long Press on Screen -> Select Theme -> " + app_name + "-> Set");

				} else {

					builder.setTitle(getApplication().getString(R.string.app_name)).setMessage("Smart " + getApplicationContext().getString(R.string.launcher_not_found)).setIcon(R.drawable.icon).setPositiveButton("Yes", new smart())
							.setNegativeButton("No", null).show();

				}
			}
			if (position == 7) {

				Intent nextApply = getPackageManager().getLaunchIntentForPackage("com.tul.aviate");
				if (nextApply != null) {

					Intent yahoo1 = new Intent("com.tul.aviate.SET_THEME");
					yahoo1.putExtra("type", 1);
					yahoo1.putExtra("pkgname", getPackageName());
					sendBroadcast(yahoo1);
					startActivity(nextApply);
					toast("Long Press on Screen -> Select Setting -> Set Icon pack -> " + app_name);

				} else {

					builder.setTitle(getApplication().getString(R.string.app_name)).setMessage("Yahoo Aviate " + getApplicationContext().getString(R.string.launcher_not_found)).setIcon(R.drawable.icon).setPositiveButton("Yes",
							new yahoo()).setNegativeButton("No", null).show();

				}
			}
			if (position == 8) {

				Intent nextApply = getPackageManager().getLaunchIntentForPackage("com.actionlauncher.playstore");
				if (nextApply != null) {

					Intent Action = new Intent("android.intent.action.MAIN");
					Action.putExtra("type", 1);
					Action.putExtra("pkgname", getPackageName());
					sendBroadcast(Action);
					startActivity(nextApply);
					toast("Long Press on Screen -> Select Setting -> Desktop -> Icon pack ->" + app_name);

				} else {

					builder.setTitle(getApplication().getString(R.string.app_name)).setMessage("Action  " + getApplicationContext().getString(R.string.launcher_not_found)).setIcon(R.drawable.icon).setPositiveButton("Yes",
							new action()).setNegativeButton("No", null).show();

				}
			}
			if (position == 0) {

				Intent rechApply = getPackageManager().getLaunchIntentForPackage("com.launcher.micro");
				if (rechApply != null) {

					Intent Action = new Intent("com.reech.intent.action.THEME");
					Action.putExtra("type", 1);
					Action.putExtra("pkgname", getPackageName());
					sendBroadcast(Action);
					startActivity(rechApply);

				} else {

					builder.setTitle(getApplication().getString(R.string.app_name)).setMessage("Micro  " + getApplicationContext().getString(R.string.launcher_not_found)).setIcon(R.drawable.icon).setPositiveButton("Yes",
							new micro()).setNegativeButton("No", null).show();

				}
			}
		}

		class micro implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				final Intent nextMarket = new Intent(Intent.ACTION_VIEW);
				nextMarket.setData(Uri.parse("market://details?id=com.launcher.micro"));
				startActivity(nextMarket);

			}
		}

		class action implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				final Intent nextMarket = new Intent(Intent.ACTION_VIEW);
				nextMarket.setData(Uri.parse("market://details?id=com.actionlauncher.playstore"));
				startActivity(nextMarket);

			}
		}

		class yahoo implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				final Intent nextMarket = new Intent(Intent.ACTION_VIEW);
				nextMarket.setData(Uri.parse("market://details?id=com.tul.aviate"));
				startActivity(nextMarket);

			}
		}

		class smart implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				final Intent nextMarket = new Intent(Intent.ACTION_VIEW);
				nextMarket.setData(Uri.parse("market://details?id=ginlemon.flowerfree"));
				startActivity(nextMarket);

			}
		}

		class holo implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				final Intent nextMarket = new Intent(Intent.ACTION_VIEW);
				nextMarket.setData(Uri.parse("market://details?id=com.mobint.hololauncher"));
				startActivity(nextMarket);

			}
		}

		class go implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				final Intent nextMarket = new Intent(Intent.ACTION_VIEW);
				nextMarket.setData(Uri.parse("market://details?id=com.gau.go.launcherex"));
				startActivity(nextMarket);
			}
		}

		class next implements DialogInterface.OnClickListener {

			public void onClick(DialogInterface dialog, int which) {

				final Intent nextMarket = new Intent(Intent.ACTION_VIEW);
				nextMarket.setData(Uri.parse("market://details?id=com.gtp.nextlauncher.trial"));
				startActivity(nextMarket);

			}
		}

		class adw implements DialogInterface.OnClickListener {

			public void onClick(DialogInterface dialog, int which) {
				// Reads adwLuncher, which onItemClick set just before showing the dialog, so
				// PkApplyLauncher can open the matching store page.
				PkApplyLauncher.launchPlayStore(adwLuncher, ApplyTheme.this);

			}
		}

		class nova implements DialogInterface.OnClickListener {

			public void onClick(DialogInterface dialog, int which) {

				PkApplyLauncher.launchPlayStore(novaLuncher, ApplyTheme.this);

			}
		}

		class apex implements DialogInterface.OnClickListener {
			public void onClick(DialogInterface dialog, int which) {

				PkApplyLauncher.launchPlayStore(apexLuncher, ApplyTheme.this);

			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Show the ad (if loaded) on every tenth resume.
		if (count % 10 == 0) {
			// When the ad has not finished loading, nothing is shown on this resume; the ad is
			// replaced and reloaded, and the next chance comes ten resumes later, at count 20, 30
			// and so on.
			if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			} else {
				mInterstitialAd = newInterstitialAd();
				loadInterstitial();
			}
		}
		// Incremented after the check, so the value tested is the number of the current resume.
		count++;
	}

	/**
	 * Loads an interstitial ad.
	 */
	private void loadInterstitial() {
		// A fresh request is built on every call; addTestDevice makes the listed device receive
		// test ads instead of live ones.
		AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").addTestDevice("5B204EA68B9115FACAF2F0CDAC09B663").build();
		// Loading runs asynchronously; isLoaded() in onResume reports whether it has finished.
		mInterstitialAd.loadAd(adRequest);
	}


	private InterstitialAd newInterstitialAd() {
		InterstitialAd interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.p10_themepack_interstitial));
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdClosed() {
				// Reloads into the same object after the user closes the ad, so a later show() in
				// onResume can find it loaded again.
				loadInterstitial();
			}
		});
		return interstitialAd;
	}

	public void toast(String txt) {
		// A Toast offers only short or long durations, so the timer below re-shows it every 1000
		// ms for 15000 ms, about 15 ticks, and cancels it in onFinish.
		int toastDurationInMilliSeconds = 15000; //total time the toast stays visible
		final Toast mToastToShow;
		mToastToShow = Toast.makeText(this, txt, Toast.LENGTH_LONG);
		ViewGroup group = (ViewGroup) mToastToShow.getView();
		// Takes the message TextView as the first child of the toast's default view in order to
		// enlarge the text to 20 sp.
		TextView messageTextView = ((TextView) group.getChildAt(0));
		messageTextView.setTextSize(20);
		// Horizontally centred with a y offset of -140 pixels.
		mToastToShow.setGravity(Gravity.CENTER_HORIZONTAL, 0, -140);
		CountDownTimer toastCountDown = new CountDownTimer(toastDurationInMilliSeconds, 1000 /*Tick duration*/) {
			public void onTick(long millisUntilFinished) {
				mToastToShow.show();
			}

			public void onFinish() {
				mToastToShow.cancel();
			}
		};
		// Show the toast and starts the countdown
		mToastToShow.show();
		toastCountDown.start();

	}


}
