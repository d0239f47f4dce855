/*
 * Shows the details of one installed app: its icon, label, installed version, install date, APK
 * size, requested permissions and usage statistics, and whether the store has a newer version.
 * onCreate takes the package name from the intent extras, and a parcelled usage holder's name wins
 * over the plain extra. initViews fills the static fields from PackageManager, starts a background
 * permission read and starts a store-page scrape. The scraped version reaches showUpdateStatus
 * either directly or through fetchUpdateInfo when the page says "Varies with device".
 * initUsageViews hands a presenter this activity, which answers through showUsageList and
 * showAppSpecificData, and onActivityResult handles the uninstall and store screens started by the
 * buttons.
 */
package mtools.appupdate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quantum.supdate_pro.R;

import appusages.AppUsage;
import appusages.AppUsagePermission;
import appusages.AppUsagePresenter;
import appusages.AppUsageView;
import appusages.TimelineAdapter;
import appusages.UsageDataHolder;
import appusages.AppUsageContract;
import appusages.UsageUtils;

import engine.AppConfig;
import engine.UpdateCheckRequest;

import versioncheck.ApiClient;
import versioncheck.loader.AppDataLoader;
import versioncheck.loader.LoaderCallback;
import versioncheck.model.RemoteAppInfo;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import new_ui.BaseActivity;

public class DownLoadAppDetails extends BaseActivity implements
		 AppUsageView {
	ImageView appIconView;
	TextView appNameText;
	TextView currentVersionText;
	TextView installDateText;
	TextView apkSizeText;
	TextView launchingText;
	TextView statusText;
	ScrollView scrollView;
	Button launchButton;
	Button updateButton;
	/**
	 * Set in onCreate and read by every lookup, task and button; when it stays null, no views are
	 * initialized.
	 */
	private String packageName ;
	private TextView usageText,usageTimeText,dataUsageText,dateText;
	private UsageDataHolder usageDataHolder;
	Button uninstallButton;
	StringListAdapter permissionAdapter;
	private boolean permissionListExpanded;
	ListView permissionListView;
	/**
	 * Appended to every analytics event name; a missing "type" extra yields the text "null" in
	 * those names.
	 */
	private String usageType;
	private TimelineAdapter usageTimelineAdapter;

	@Override public void onNoAppData() {

	}
	/**
	 * Removes the first entry equal to s from both stored lists and stops there, so later
	 * duplicates remain. Both lists are saved back even when nothing matched. Called whenever the
	 * screen decides no update is pending or no version can be found.
	 */
	private void removePackageFromPrefs(String s){

		AppPreferences preferences = new AppPreferences(DownLoadAppDetails.this);
		ArrayList<String> updateList= preferences.getUpdateArray();
		ArrayList<String> variesList = preferences.getVariesArray();
		for(int i=0;i<updateList.size();i++){
			if(updateList.get(i).equals(s))
			{
				updateList.remove(s);
				break;
			}

		}
		preferences.saveUpdateArray(updateList);
		for(int j=0;j<variesList.size();j++){
			if(variesList.get(j).equals(s))
			{
				variesList.remove(s);
				break;
			}
		}
		preferences.saveVariesArray(variesList);

	}
	/**
	 * Used only when the store page reports "Varies with device". The loader's result is turned
	 * into a string for ApiClient.fetchVersions, and the version of the first returned entry goes
	 * to showUpdateStatus. On a loader error, the literal "Varies with device" is passed on
	 * instead; it will not equal an installed versionName, so the button ends up in the "Update"
	 * state.
	 */
	private void fetchUpdateInfo(Context context, ArrayList<String> arrayList) {
		UpdateCheckRequest request = new UpdateCheckRequest();
		LoaderCallback loadercallback = new LoaderCallback() {
			@Override public void onDataObtained(Object updateList, int totalChkItems,
					boolean isCancelled) {
			    ApiClient client=new ApiClient();
			    client.fetchVersions(updateList.toString(), new ApiClient.FetchCallback() {
                    @Override
                    public void onUpdateFound(ArrayList<RemoteAppInfo> remoteAppInfo) {
                        // Only the first entry is read, since a single package was put in the
                        // request list.
                        System.out.println("DownLoadAppDetails.onUpdateFound "+remoteAppInfo.get(0).version+" "+ remoteAppInfo.get(0).packageName);
                        showUpdateStatus(remoteAppInfo.get(0).version);
                    }
                });

			}

			@Override public void onErrorObtained(String e, int status) {
				showUpdateStatus("Varies with device");
				System.out.println("updatefound DownLoadAppDetails.onErrorObtained "+e);

			}
		};

		AppDataLoader dataLoader = new AppDataLoader(context, loadercallback,1);
		dataLoader.setPackageList(arrayList);
		dataLoader.start(request, false);
	}

	/**
	 * Reports the size of the file at publicSourceDir, formatted by formatFileSize. Returns null
	 * when the package is not found.
	 */
	private String getAppSize(String packageName){
		PackageManager packageManager = getApplicationContext().getPackageManager();
		ApplicationInfo ai = null;
		try {
			ai = packageManager.getApplicationInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		File file=null;
		if (ai != null) {
			file = new File(ai.publicSourceDir);
			long length  = file.length();

			String formattedSize = formatFileSize(length);
			System.out.println("this is package name "+formattedSize);
			return formattedSize;
		}

		return null;
	}

	/**
	 * The date is the last-modified time of the APK file at sourceDir, formatted dd/MM/yyyy in the
	 * default time zone, not a stored install timestamp. Returns null when the package is not
	 * found.
	 */
	private String getInstallDate(String packageName) {
		PackageManager packageManager = getApplicationContext().getPackageManager();
		ApplicationInfo ai = null;
		try {
			ai = packageManager.getApplicationInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		File file=null;
		if (ai != null) {
			file = new File(ai.sourceDir);
			long timeLong  = file.lastModified();
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			String date = sdf.format(new Date(timeLong));
			System.out.println("this is package name "+date);
			return date;
		}

		return null;
	}
	/**
	 * The digit-group count picks the unit. For example, 1,572,864 bytes gives log1024 ≈ 2.06,
	 * truncated to 2; dividing by 1024² gives 1.5, shown as "1.5 MB". 1023 gives group 0 and
	 * "1,023 B". Zero or negative input returns "0" before log10 is reached, since log10 of a
	 * non-positive number is not finite.
	 */
	public static String formatFileSize(long bytes) {
		if (bytes <= 0) return "0";
		final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
		int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024));
		return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
	}
	/**
	 * Returns null when the package is missing; the ImageView then shows no icon.
	 */
	private Drawable getAppIcon(String packageName){
		PackageManager packageManager = getApplicationContext().getPackageManager();
		Drawable icon=null;
		try {
			icon=packageManager.getApplicationIcon(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA));
			System.out.println("this is package name "+icon);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return icon;
	}

	/**
	 * The background task reads the packageName field, not this argument, so both must name the
	 * same package.
	 */
	private void loadPermissionTask(String packageName){
		Context context = getApplicationContext();
		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo ai = null;
		try {
			ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		new PermissionLoadTask().execute();
	}

	private String getAppLabel(String packageName){
		PackageManager packageManager = getApplicationContext().getPackageManager();
		ApplicationInfo ai = null;
		try {
			ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String applicationName=null;
		if (ai != null) {
			applicationName = String.valueOf(packageManager.getApplicationLabel(ai));
			System.out.println("this is package name "+applicationName);
		}
		return applicationName;
	}

	/**
	 * Returns the versionName string, or null when the package is not found. Called again after
	 * the store screen closes so that the refreshed value is shown.
	 */
	private String getInstalledVersion(String packageName){
		String appversion=null;
		PackageInfo info= null;
		try {
			info = getPackageManager().getPackageInfo(packageName, 0);
			appversion=info.versionName;

			System.out.println("this is package version "+appversion);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return appversion;
	}

	/**
	 * Reads permissions off the main thread into the shared permissionNames list. onPostExecute
	 * runs on the UI thread and only then builds the adapter and sizes the list.
	 */
	private class PermissionLoadTask extends AsyncTask<Void,Void,Void> {

		@Override
		protected Void doInBackground(Void... params) {
			readPermissions(packageName);
			return null;
		}
		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			permissionAdapter=new StringListAdapter(DownLoadAppDetails.this,permissionNames);
			permissionListView.setAdapter(permissionAdapter);
			// Expands the ListView to show every row, because it sits inside a ScrollView.
			setListViewHeight(permissionListView);

		}

	}

	// Reads the "Current Version" entry from the app's Play Store page
	private class LatestVersionTask extends AsyncTask<Void, String, String> {

		/**
		 * Fetches the store page with a 30-second timeout, a browser user agent and a referrer. It
		 * returns the text of the element right after the div whose own text contains "Current
		 * Version". Any failure, including a page change, yields null.
		 */
		@Override
		protected String doInBackground(Void... voids) {
			try {
				System.out.println("new version Button package name "+ packageName);
				Connection connection = Jsoup.connect(AppConfig.storeUrl + packageName);
				connection.timeout(30000);
				connection.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
				connection.referrer("http://www.google.com");
				Document doc = connection.get();
				Elements divElements = doc.select("div:containsOwn(Current Version)");
				// The version stands beside the label. first() is null when no element contains
				// "Current Version"; the exception is caught below and the task returns null.
				return divElements.first().nextElementSibling().text();
			} catch (Exception e) {
				System.out.println("Button Exception "+e);
			}
			return null;
		}

		/**
		 * Three outcomes follow. A null or empty version marks the app as having no known update
		 * and disables the button. "Varies with device", compared case-insensitively, is resolved
		 * through the API lookup. Any other text is compared with the installed version in
		 * showUpdateStatus.
		 */
		@Override
		protected void onPostExecute(String storeVersion) {
			super.onPostExecute(storeVersion);
			ArrayList<String> packageList= new ArrayList<>();
			packageList.add(packageName);
			if (storeVersion != null && !storeVersion.isEmpty()) {
				 if(storeVersion.equalsIgnoreCase("Varies with device")){
					fetchUpdateInfo(DownLoadAppDetails.this,packageList);}
				else{
					showUpdateStatus(storeVersion);
				}
			}
			else {
				removePackageFromPrefs(packageName);
				updateButton.setText(getResources().getString(R.string.buttonUpdatechange));
				statusText.setText(getResources().getString(R.string.findversion));
				launchingText.setText(getResources().getString(R.string.updateversionText));
				launchingText.setTextColor(ContextCompat.getColor(DownLoadAppDetails.this,R.color.black));
				updateButton.setBackground(ContextCompat.getDrawable(DownLoadAppDetails.this,R.drawable.round_button_change));
				updateButton.setClickable(false);

			}
		}

	}

	/**
	 * Below Android Q, groups are keyed by name so each group is listed once. permissionNames is
	 * what the adapter shows: raw permission names on Q and above, group names below.
	 */
	Map<String, PermissionGroupInfo> permissionGroups = new HashMap<String, PermissionGroupInfo>();
	List<String> permissionNames=new ArrayList<String>();
	private PackageInfo packageInfo=null;
	/**
	 * Runs on the background thread. Both collections are cleared first, so a repeated load
	 * replaces the old entries instead of appending to them.
	 */
	private void readPermissions(String packageName) {
		System.out.println("size of array refresh "+packageName);
		permissionGroups.clear();
		permissionNames.clear();
		try {
			// Uses the packageManager field, which initViews assigns before starting this task.
			packageInfo=packageManager.getPackageInfo(packageName,PackageManager.GET_PERMISSIONS);
		}catch (PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
		if(packageInfo!=null) {
			final String [] permissions=packageInfo.requestedPermissions;
			if (permissions != null){
				for (String info : permissions){
					try {
						PermissionInfo pInfo=packageManager.getPermissionInfo( info, PackageManager.GET_META_DATA );
						// On Q and above, every requested permission name is listed as it is.
						// Below Q, each permission maps to its group, which is added once. Groups
						// whose label contains a dot are skipped.
						if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
							permissionNames.add(pInfo.name);
						}
						else {

							PermissionGroupInfo groupInfo = packageManager.getPermissionGroupInfo(pInfo.group, PackageManager.GET_META_DATA);
							if ((groupInfo != null) &&
									(!permissionGroups.containsKey(pInfo.group)) &&
									(!groupInfo.loadLabel(packageManager).toString().contains("."))) {
								permissionGroups.put(pInfo.group, groupInfo);
								permissionNames.add(pInfo.group);
							}
						}
					} catch ( PackageManager.NameNotFoundException e ){
						e.printStackTrace();
					}
				}
				System.out.println("size of arrayList refresh "+permissionNames.size());
			}
		}
	}

	/**
	 * Order matters here: packageManager is assigned before loadPermissionTask, because the
	 * background read depends on it.
	 */
	private void initViews(){
		scrollView=findViewById(R.id.scrollView);
		LinearLayout adBanner=findViewById(R.id.adsbanner);
		LinearLayout adBanner2=findViewById(R.id.adsbanner2);
        findViewById(R.id.app_icon).setVisibility(View.VISIBLE);
        adBanner2.setVisibility(View.GONE);
		permissionListView=findViewById(R.id.listViewPerimssion);
			appIconView=findViewById(R.id.appImageIcon1);
			appNameText=findViewById(R.id.appName);
			currentVersionText=findViewById(R.id.appCurrentVersion);
			installDateText=findViewById(R.id.installationDate);
			apkSizeText=findViewById(R.id.apksize);
			launchingText=findViewById(R.id.checklunchingtext);
			updateButton=findViewById(R.id.updateLunchButton);
			uninstallButton=findViewById(R.id.buttonUninstall);
			launchButton=findViewById(R.id.buttonLaunch);
			statusText=findViewById(R.id.textStatus);

			usageText =findViewById(R.id.app_usage);
			usageTimeText = findViewById(R.id.app_time);
			dataUsageText = findViewById(R.id.app_data_usage);
			dateText = findViewById(R.id.tvDate);

			packageManager = getApplicationContext().getPackageManager();
			appIconView.setImageDrawable(getAppIcon(packageName));
			appNameText.setText(getAppLabel(packageName));
			currentVersionText.setText(getInstalledVersion(packageName));
			installDateText.setText(getInstallDate(packageName));
			apkSizeText.setText(getAppSize(packageName));
			loadPermissionTask(packageName);
			new LatestVersionTask().execute();

		// Request code 75 is what onActivityResult checks to see whether the uninstall went
		// through.
		uninstallButton.setOnClickListener(v -> {
			UsageUtils.addBundleString(this,"AN_Details_uninstall_button_"+usageType,"AN_Details_uninstall_button_"+usageType);
			Intent intentUninstall = new Intent(Intent.ACTION_DELETE);
			intentUninstall.setData(Uri.parse("package:" + packageName));
			startActivityForResult(intentUninstall,75);
			});


		launchButton.setOnClickListener(v -> {
			UsageUtils.addBundleString(this,"AN_Details_launch_button_"+usageType,"AN_Details_launch_button_"+usageType);
			PackageManager manager = getPackageManager();
			try {
				// A package without a launcher activity gives a null intent. It is turned into the
				// same exception as a missing package, so both cases are only logged.
				Intent i = manager.getLaunchIntentForPackage(packageName);
				if (i == null) {
					throw new PackageManager.NameNotFoundException();
				}
				startActivity(i);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();

			}
			System.out.println("Button ready to lunch");
		});
		updateButton.setOnClickListener(v -> {
			UsageUtils.addBundleString(this,"AN_Details_update_button_"+usageType,"AN_Details_update_button_"+usageType);
			if(updateButton.getText().equals("Update")) {
			final String appPackageName = packageName;
			try {
				Intent updateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
				startActivityForResult(updateIntent,76);
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
			}
		}
			});
		RelativeLayout relativeLayout=findViewById(R.id.relativeLayout);
		relativeLayout.setVisibility(View.VISIBLE);
        // Toggles the permission list. Expanding posts a scroll to the bottom so that it runs
        // after layout has measured the newly shown list.
        relativeLayout.setOnClickListener(v -> {
			System.out.println("here is the click");
            if (permissionListExpanded) {
                permissionListView.setVisibility(View.GONE);
                permissionListExpanded = false;
            }
            else {
                permissionListView.setVisibility(View.VISIBLE);
                scrollView.post(new ScrollToBottomRunnable(this));
                permissionListExpanded = true;
            }
        });

	}

	/**
	 * Reverse layout with stackFromEnd puts item 0 at the bottom and starts the timeline scrolled
	 * to the end. A usage holder supplies the duration index used both for loading and for picking
	 * the label from R.array.duration; without a holder, index 0 is loaded and the label is left
	 * unchanged. Without usage-access permission, the timeline is hidden and the no-data view is
	 * shown.
	 */
	private void initUsageViews(){
		usageTimelineAdapter = new TimelineAdapter(this);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setReverseLayout(true);
		layoutManager.setStackFromEnd(true);

		final RecyclerView timelineListView = findViewById(R.id.recycler);
		timelineListView.setLayoutManager(layoutManager);
		timelineListView.setAdapter(usageTimelineAdapter);
		if(AppUsagePermission.getInstance().hasPermission(this)){
			final AppUsageContract presenter = new AppUsagePresenter(this);
			if(usageDataHolder!=null){
				presenter.loadUsageList(this,packageName,usageDataHolder.duration);
				presenter.loadAppSpecificData(this,packageName,usageDataHolder.duration);
				String[] durationLabels = getResources().getStringArray(R.array.duration);
				dateText.setText(durationLabels[usageDataHolder.duration]);
				// Posted so the scroll happens after the loaded views have been laid out.
				scrollView.post(() -> {
					scrollView.fullScroll(View.FOCUS_DOWN);
					timelineListView.smoothScrollToPosition(2);
				});
			}
			else {
				presenter.loadUsageList(this, packageName,0);
				presenter.loadAppSpecificData(this, packageName,0);
			}
		}
		else {
			findViewById(R.id.timelineLL).setVisibility(View.GONE);
			findViewById(R.id.tvNodata).setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Compares version strings exactly. Installed "2.3.1" against store "2.4.0" differs, so the
	 * button shakes and reads "Update". "2.4" against "2.4.0" also counts as different. Equal
	 * strings mark the app up to date, remove it from the stored lists and make the button
	 * unclickable.
	 */
	private void showUpdateStatus(String storeVersion){
		if(storeVersion!=null && !storeVersion.isEmpty()){
			String oldVersion=getInstalledVersion(packageName);
			System.out.println("Button old version "+oldVersion);
			System.out.println("Button new Version "+storeVersion);
			try{
				if(getInstalledVersion(packageName).equals(storeVersion)){
					removePackageFromPrefs(packageName);
					updateButton.setText(getResources().getString(R.string.buttonUpdatechange));
					statusText.setText(storeVersion);
					updateButton.setClickable(false);
					updateButton.setBackground(ContextCompat.getDrawable(DownLoadAppDetails.this,R.drawable.round_button_change));
					launchingText.setText(getResources().getString(R.string.updateversionText));
					launchingText.setTextColor(ContextCompat.getColor(DownLoadAppDetails.this,R.color.black));
				}else {
					Animation anim = AnimationUtils.loadAnimation(DownLoadAppDetails.this, R.anim.button_shake);
					updateButton.setAnimation(anim);
					updateButton.setText(getResources().getString(R.string.buttonUpdate));
					statusText.setText(storeVersion);
					launchingText.setText(getResources().getString(R.string.updateversionText));
					launchingText.setTextColor(getResources().getColor(R.color.black));
					System.out.println("Button update  .....");
				}
			}
			catch (Exception e) {
				removePackageFromPrefs(packageName);
				updateButton.setText(getResources().getString(R.string.buttonUpdatechange));
				statusText.setText(storeVersion);
				updateButton.setClickable(false);
				updateButton.setBackground(ContextCompat.getDrawable(DownLoadAppDetails.this,R.drawable.round_button_change));
				launchingText.setText(getResources().getString(R.string.updateversionText));
				launchingText.setTextColor(ContextCompat.getColor(DownLoadAppDetails.this,R.color.black));

			}
		}else {
			removePackageFromPrefs(packageName);
			updateButton.setText(getResources().getString(R.string.buttonUpdatechange));
			statusText.setText(getResources().getString(R.string.findversion));
			launchingText.setText(getResources().getString(R.string.updateversionText));
			launchingText.setTextColor(ContextCompat.getColor(DownLoadAppDetails.this,R.color.black));
			updateButton.setBackground(ContextCompat.getDrawable(DownLoadAppDetails.this,R.drawable.round_button_change));
			updateButton.setClickable(false);
		}
	}
	/**
	 * Data usage is the sum of mobile and Wi-Fi bytes, formatted by UsageUtils.
	 */
	@Override public void showAppSpecificData(AppUsage appSpecificData, int position, int durationStatus) {
		System.out.println("DownLoadAppDetails.getAppSpecificData ");
			usageText.setText(UsageUtils.formatDurationHm(appSpecificData.totalTime));
			usageTimeText.setText(String.valueOf(appSpecificData.launchCount)+" Time");
			dataUsageText.setText(UsageUtils.formatBytes(appSpecificData.mobileData+appSpecificData.wifiData));


	}

	/**
	 * An empty timeline shows the no-data view. On Q and above, the data section is hidden even
	 * when the timeline has entries.
	 */
	@Override public void showUsageList(List<List<AppUsage>> appTimeline) {
		System.out.println("DownLoadAppDetails.getAppTimeline "+appTimeline.size());
		if(appTimeline.size()!=0) {
			usageTimelineAdapter.setData(appTimeline);
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
				findViewById(R.id.dataRL).setVisibility(View.GONE);
			}
			findViewById(R.id.timelineLL).setVisibility(View.VISIBLE);
			findViewById(R.id.tvNodata).setVisibility(View.GONE);
		}
		else {
			findViewById(R.id.timelineLL).setVisibility(View.GONE);
			findViewById(R.id.tvNodata).setVisibility(View.VISIBLE);
		}
	}

	@Override public void showProgress() {

	}

	@Override public void hideProgress() {

	}

	/**
	 * Each row is measured with unspecified constraints (0, 0), and the heights plus the dividers
	 * between rows are summed. For example, 3 rows of 48 px with a 2 px divider give 144 + 2×2 =
	 * 148 px.
	 */
	public void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = (totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1)));
		listView.setLayoutParams(params);
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult(requestCode, resultCode, data);
		// The uninstall screen gives no result of its own, so the package is looked up: only once it
		// is gone does this screen finish with isUninstalled=true.
		if (requestCode == 75 && !UsageUtils.isPackageInstalled(getPackageManager(), packageName)) {
			Intent intent1= new Intent();
			intent1.putExtra("isUninstalled",true);
			setResult(RESULT_OK,intent1);
			finish();
		}
		// After the store screen, the installed version is refreshed and the scrape runs again.
		// The result is set without finishing, so the caller receives isFromUpdate when the user
		// leaves.
		if (requestCode == 76) {
			currentVersionText.setText(getInstalledVersion(packageName));
			new LatestVersionTask().execute();
			Intent intent= new Intent();
			intent.putExtra("isFromUpdate",true);
			setResult(RESULT_OK,intent);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	private PackageManager packageManager;
	Toolbar toolbar;

	/**
	 * Usage statistics are shown only on Lollipop and above. When neither extra yields a package
	 * name, only the analytics event is logged.
	 */
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadedappdetails);
		toolbar = findViewById(R.id.toolbar_main);
		toolbar.setTitleTextColor(Color.WHITE);
		setSupportActionBar(toolbar);
		Intent intent = getIntent();
		// Replaced below when a usage holder is present, since the holder's package name takes
		// precedence.
		packageName = intent.getStringExtra("PackageName");
		usageType = intent.getStringExtra("type");
		String analyticName ="AN_DetailsPage_"+usageType;
		usageDataHolder = intent.getParcelableExtra("dataholder");
		if(usageDataHolder != null)
			packageName = usageDataHolder.packageName;
		if(packageName!=null){
			initViews();
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
				findViewById(R.id.usesLayout).setVisibility(View.VISIBLE);
				initUsageViews();
			}else {
				findViewById(R.id.usesLayout).setVisibility(View.GONE);
			}
		}

		UsageUtils.addBundleString(this,analyticName,analyticName);
		System.out.println("hello this is package  "+packageName +" "+analyticName+" "+usageType);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's home/up item closes the screen; other items go to the superclass.
		switch (item.getItemId()) {
			case android.R.id.home: {
				finish();
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}
}
