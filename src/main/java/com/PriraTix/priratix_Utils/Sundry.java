/*
 * Static helpers for an Android app: rounding and masking strings, turning date strings into day
 * counts and relative-time labels, checking the network, preparing a default image file, and
 * building pop-up dialogs. The dialog builders create an AlertDialog, show it at once, then swap
 * in a custom layout and attach click handlers. Those handlers either dismiss the dialog, start
 * another activity or run a listener passed in by the caller. dialog and dialogs open phonedialog
 * and phonedialogs, and showTime relies on dateDiff for gaps within the same year. The only shared
 * state is one Volley request queue, created lazily on first use.
 */
package com.PriraTix.priratix_Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.PriraTix.chatuidemo.activity.ChatActivity;
import com.PriraTix.priratix.R;
import com.PriraTix.priratix_NextActivity.Especially_For_Personal_Login;
import com.PriraTix.priratix_NextActivity.TheComplaint;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Has only static members. The lone mutable field is sQueue, so calling any helper needs no
 * instance.
 */
public class Sundry
{ 
	
	// Rounds the decimal string half-up to the given number of fraction digits
	public static  String RoundOf(String str,int decimal) {

		// ii is the carry into the integer part. It becomes 1 only when rounding the fraction
		// rolls every kept digit over, as in ".996" rounded to two places.
		int ii = 0;
		if(str.indexOf(".")>-1){
			// The end index simplifies to str.length(), so xin holds every character after the
			// first dot.
			String xin = str.substring(str.indexOf(".")+1, str.indexOf(".")+1+str.length()-(str.indexOf(".")+1));
			// A negative place count is treated as zero, which rounds to a whole number.
			if(decimal < 0){
				decimal = 0;
			}
			if(xin.length()>decimal){
				// panduan is the first digit to be dropped. A value of 5 or more rounds up, and
				// anything lower truncates.
				String panduan = xin.substring(decimal, decimal+1);
				int x = Integer.valueOf(panduan);
				if(x>4){
					// dd parses the kept digits plus the dropped one, and adding 10 minus the
					// dropped digit lifts it to the next multiple of ten. For "2.345" at two
					// places, dd is 345 and q is 350, so xin becomes "35". Since this is parsed as
					// an int, decimal+1 digits must fit in int range.
					int dd = Integer.valueOf(xin.substring(0, decimal+1));
					x = 10 - x;
					int q = dd+x;
					// keep the leading zeros of the fraction digits
					String qs = String.valueOf(q);
					while (qs.length() < decimal + 1) {
						qs = "0" + qs;
					}
					int w = qs.length();
					// A qs longer than decimal+1 means the fraction overflowed. "1.996" at two
					// places gives q 1000, so ii becomes 1, xin becomes "00" and the result is
					// "2.00".
					if(w>decimal+1){
						ii++;
						xin = qs.substring(1, decimal+1);
					}else{
						xin = qs.substring(0, decimal);
					}
				}else{
					// Round-down case: the extra digits are simply cut off.
					xin = xin.substring(0, decimal);
				}

				// A dot at index 0, as in ".56", has no integer part, so the else branch writes
				// the carry ii as the integer part. ".56" at one place gives "0.6".
				if(str.indexOf(".") > 0){
					String z = str.substring(0, str.indexOf("."));
					// For a leading minus the carry is subtracted, so rounding moves away from
					// zero. "-1.996" at two places gives "-2.00".
					int iz = z.startsWith("-") ? Integer.valueOf(z)-ii : Integer.valueOf(z)+ii;
					// With zero places no dot is written. "2.5" gives an empty xin and a carry of
					// 1, so the result is "3".
					if(decimal > 0){
						str = String.valueOf(iz)+"."+xin;
					}else{
						str = String.valueOf(iz);
					}

				}else{
					if(decimal > 0){
						str = String.valueOf(ii)+"."+xin;
					}else{
						str = String.valueOf(ii);
					}

				}
			}else if(xin.length()<decimal){

				// A fraction shorter than requested is padded with zeros, so "1.5" at three places
				// becomes "1.500". A string without a dot, or with exactly decimal fraction
				// digits, is returned unchanged.
				for(int i=0;i<decimal-xin.length();i++){
					str = str+"0";
				}

			}
		}
		return str;
	}
	/**
	 * Replaces characters at indices 3 to 6 with '*', so "13812345678" becomes "138****5678".
	 * Null, empty or input of six characters or fewer yields an empty builder, not the input.
	 */
	public static StringBuilder getphon(String str) {
		StringBuilder result = new StringBuilder();
		if (!TextUtils.isEmpty(str)) {
			if (str.length() > 6) {
				for (int i = 0; i < str.length(); i++) {
					char c = str.charAt(i);
					if (i >= 3 && i <= 6) {
						result.append('*');
					} else {
						result.append(c);
					}
				}
			}
		}

		return result;
	}
	/**
	 * Throws StringIndexOutOfBoundsException on an empty string and NullPointerException on null.
	 */
	public static  String firstChar(String text) {
		return text.substring(0, 1);
	}
	/**
	 * A whole amount typed by the user, or 0 for text that is not an int (so "1.5" counts as below 1).
	 */
	public static int parseMoney(String value) {
		try {
			// parseInt also throws NumberFormatException for null, so null yields 0 as well.
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Lazily created in sharedQueue and kept for the life of the process.
	 */
	private static RequestQueue sQueue;

	/**
	 * One request queue on the application context, shared by the list adapters and created on first use.
	 */
	public static synchronized RequestQueue sharedQueue(Context context) {
		// The method is synchronized, so two threads calling it for the first time still create
		// only one queue. Using the application context keeps the queue from holding on to an
		// Activity.
		if (sQueue == null) {
			sQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return sQueue;
	}
	/**
	 * Returns the whole days from timg (yyyyMMdd) to a date string built from the current year,
	 * month and day. A timg three days before that date gives 3, and a later timg gives a negative
	 * count.
	 */
	public static int getTimes(String timg)
	{
		Calendar a=Calendar.getInstance();
		int year=a.get(Calendar.YEAR);
		int day=a.get(Calendar.MONTH)+1;
		int dayr=a.get(Calendar.DAY_OF_MONTH);

		String daytime="";
		// Only the month is zero-padded here; the day of month is appended as is.
		if(day>=10){
			System.out.println("1");
			daytime=year+""+day+""+dayr;}else{
				System.out.println("2");
				daytime=year+"0"+day+""+dayr;
			}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");  

		Date Birthday = null;
		System.out.println("timg"+timg);
		System.out.println("daytime"+daytime);
		try {

			// On a parse failure Birthday stays null, and aa.setTime then throws
			// NullPointerException, so timg must be a valid yyyyMMdd string.
			Birthday = sdf.parse(timg);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		Date nowdate = null;
		try {
			nowdate = sdf.parse(daytime);
		} catch (Exception e1) {
			e1.printStackTrace();
		}


		GregorianCalendar aa = new GregorianCalendar();
		GregorianCalendar bb = new GregorianCalendar();

		aa.setTime(Birthday);
		bb.setTime(nowdate);


		long aa1 = aa.getTimeInMillis();
		long bb1 = bb.getTimeInMillis();
		long cc = bb1 - aa1;
		// Integer division truncates, so a gap of less than a full day in milliseconds counts as
		// 0.
		long cc1 = cc / 1000 / 60 / 60 / 24;
		int day1 = (int) cc1;
		System.out.println("\n相差" + day1 + "天");
		return day1;
	}
	
	
	/**
	 * Turns a "yyyy-MM-dd HH:mm:ss" time into a Chinese relative label such as "just now", "N
	 * minutes ago", "N hours ago", "N days ago", "N months ago" or "N years ago". It picks the
	 * label by comparing calendar fields from the year down to the minute.
	 */
	public static  String showTime(String time) 
	{
		System.out.println("timetimetimetimetimetimetime="+time);
		String s="";
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		// sd1 reformats the parsed date as yyyyMMdd, which is the form dateDiff expects.
		SimpleDateFormat sd1 = new SimpleDateFormat("yyyyMMdd"); 
		try 
		{  
			Date date;  
			date = sd.parse(time);  
			Calendar dat = Calendar.getInstance();  
			dat.setTime(date);  
			Calendar cNow = Calendar.getInstance();  
			if (dat.get(Calendar.YEAR) == cNow.get(Calendar.YEAR)) 
			{  
				if (dat.get(Calendar.MONTH) == cNow.get(Calendar.MONTH)) 
				{  
					if (dat.get(Calendar.DAY_OF_MONTH) == cNow.get(Calendar.DAY_OF_MONTH)) 
					{  
						if(dat.get(Calendar.HOUR_OF_DAY) == cNow.get(Calendar.HOUR_OF_DAY))
						{
							int number = cNow.get(Calendar.MINUTE) - dat.get(Calendar.MINUTE);
							// A gap of 1 minute or less gives the "just now" label. This also
							// covers times later in the current hour, whose difference is
							// negative.
							if (number <= 1) 
							{  
								s = "刚刚";  
							}
							else 
							{  
								s = number + "分钟前"; 
							} 
						}else
						{
							// Only the hour fields are compared, so 10:59 against 11:01 reads as 1
							// hour.
							s = cNow.get(Calendar.HOUR_OF_DAY) - dat.get(Calendar.HOUR_OF_DAY) + "小时以前"; 
						}
					}
					else 
					{  
						// Same month but a different day: the label uses the plain difference of
						// day-of-month values.
						s = cNow.get(Calendar.DAY_OF_MONTH) - dat.get(Calendar.DAY_OF_MONTH) + "天以前";  
					}  
				}
				else
				{  


					// Different month in the same year. dateDiff gives a day count, and 30 days or
					// more switches to a month label built from the month-field difference.
					long d=Sundry.dateDiff(sd1.format(date));
					System.out.println("datiandatiandatiandatian="+d);
					if(d>=30)
					{
						s = cNow.get(Calendar.MONTH) - dat.get(Calendar.MONTH) + "个月以前"; 
					}
					else
					{
						s=d+"天以前";
					}

				}  
			}
			else
			{  
				// Only the year fields are compared, so a time late in the previous year already
				// reads as 1 year.
				s = cNow.get(Calendar.YEAR) - dat.get(Calendar.YEAR) + "年以前";  
			}  
		}
		catch (Exception e)
		{  
			e.printStackTrace();  
		}  
		// If parsing fails the exception is printed and the empty string is returned.
		return s;
	}
	// Days from startTime (yyyyMMdd) until today; the same day counts as 1, a future date as 0
	public static long dateDiff(String startTime) {
		Calendar a=Calendar.getInstance();
		int year=a.get(Calendar.YEAR);
		int month=a.get(Calendar.MONTH)+1;
		int dayr=a.get(Calendar.DAY_OF_MONTH);

		String daytime="";
		if(month>=10){
			System.out.println("1");
			daytime=year+""+month+""+dayr;}else{
				System.out.println("2");
				daytime=year+"0"+month+""+dayr;
			}
		SimpleDateFormat sd = new SimpleDateFormat("yyyyMMdd");  
		long diff;  
		long day = 0;  
		// Milliseconds per day (86,400,000), which still fits in an int before widening to long.
		long nd = 1000 * 24 * 60 * 60;  
		long nh = 1000 * 60 * 60;  
		long nm = 1000 * 60;  
		long ns = 1000;  
		try {  
			diff = sd.parse(daytime).getTime() - sd.parse(startTime).getTime();  
			day = diff / nd;  
			// Hours, minutes and seconds feed only the log line below; they don't affect the
			// return value.
			long hour = diff % nd / nh;  
			long min = diff % nd % nh / nm;  
			long sec = diff % nd % nh % nm / ns;  
			System.out.println("时间相差：" + day + "天" + hour + "小时" + min  
					+ "分钟" + sec + "秒。");  
			// A positive whole-day count is returned as is, and a zero count is reported as 1, so
			// the result never reads as 0 days for today.
			if(day>=1)
			{
				
				return day;
				
			}if(day==0)
			{
				return 1; 
			}
		}
		catch (Exception e) 
		{  
			e.printStackTrace();  
		}  
		// Reached when startTime is later (negative day count) or when either string fails to
		// parse.
		return 0;  
	}
	/**
	 * Returns false when there is no active network. Otherwise it returns that network's
	 * isAvailable flag.
	 */
	public static boolean isOpenNetwork(Context mContext) 
	{
		ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

		if(connManager.getActiveNetworkInfo() != null){
			return connManager.getActiveNetworkInfo().isAvailable();
		}
		return false;
	}
	/**
	 * Returns a full path for fileName on external storage when it is mounted and present, or else
	 * in the app's internal files directory. If the file doesn't exist yet, it first writes the
	 * app logo there as a PNG.
	 */
	public static String initImagePath(String fileName,Context context) 
	{

		String imagePath = null ;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) 
				&& Environment.getExternalStorageDirectory().exists()) 
		{
			// fileName is concatenated directly, so it must start with a path separator to land
			// inside the directory.
			imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + fileName;
			System.out.println("图片=============="+"1"+imagePath);
		} 
		else 
		{
			imagePath = context.getFilesDir().getAbsolutePath() + fileName;
			System.out.println("图片=============="+"2"+imagePath);
		}
		File file = new File(imagePath);
		// An existing file is left untouched, whatever it contains.
		if (!file.exists())
		{
			try
			{
				System.out.println("图片=============="+"3"+imagePath);
				// If a parent directory is missing, createNewFile throws IOException. This is
				// caught below and the path is still returned without any image behind it.
				file.createNewFile();
				Bitmap pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.applogo);
				FileOutputStream fos = new FileOutputStream(file);
				// PNG is lossless, so the quality value 100 has no effect on the output.
				pic.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		return imagePath;

	}
	
	/**
	 * Bottom sheet with three actions. The first opens phonedialog with phoneNumber, so phoneNumber is the
	 * number to dial. The second opens ChatActivity with uid, img and name as extras.
	 */
	public static  AlertDialog dialog(final Context context, final String phoneNumber, final String uid, final String name, final String img) 
	{
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		// show() comes before setContentView because AlertDialog installs its own layout when
		// first shown, which would replace an earlier custom view.
		alertDialog.show();
		Window window = alertDialog.getWindow();
		android.view.WindowManager.LayoutParams lp = window.getAttributes();   
		// Zero dim leaves the screen behind the sheet undimmed. setLayout then stretches the
		// window to the full screen size with the content pinned to the bottom.
		lp.dimAmount=0f;    
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ScreenUtils.getScreenWidth(context),
				ScreenUtils.getScreenHeight(context));
		window.setContentView(R.layout.phonebounced);
		LinearLayout camera_popup=(LinearLayout)window.findViewById(R.id.camera_popup);
		Button item_popupwindows_camera=(Button)window.findViewById(R.id.item_popupwindows_camera);
		Button item_popupwindows_Photo=(Button)window.findViewById(R.id.item_popupwindows_Photo);
		Button item_popupwindows_cancel=(Button)window.findViewById(R.id.item_popupwindows_cancel);
		item_popupwindows_camera.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) {
				// Opens the second, centred phone dialog and then closes this sheet, so only the
				// phone dialog stays visible.
				Sundry.phonedialog(context, phoneNumber);
				alertDialog.dismiss();
			}
		});
		item_popupwindows_Photo.setOnClickListener(new OnClickListener() 
		{
			@Override
			public  void onClick(View v) {
				Intent intentunderway = new Intent(context, ChatActivity.class);
				intentunderway.putExtra("userId", uid);
				intentunderway.putExtra("img", img);
				intentunderway.putExtra("name", name);
				context.startActivity(intentunderway);
				alertDialog.dismiss();
			}
		});
		// Tapping camera_popup dismisses the sheet the same way the cancel button does.
		camera_popup.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				alertDialog.dismiss();
			}
		});
		item_popupwindows_cancel.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				alertDialog.dismiss();
			}
		});
		return alertDialog;
	}

	/**
	 * Same three-action sheet as dialog, but built with the R.style.dialog theme, and its first
	 * action opens phonedialogs instead of phonedialog.
	 */
	public static  AlertDialog dialogs(final Context context, final String phoneNumber, final String uid, final String name, final String img) 
	{
		final AlertDialog alertDialog = new AlertDialog.Builder(context,R.style.dialog).create();
		// This inflated view is set before show() but replaced by the setContentView call after
		// it, so the buttons wired below are the ones actually used.
		View SchulteSelectView = LayoutInflater.from(context).inflate(R.layout.phonebounced, null);  
		alertDialog.setView(SchulteSelectView);
		alertDialog.show();
		Window window = alertDialog.getWindow();
		android.view.WindowManager.LayoutParams lp = window.getAttributes();   
		lp.dimAmount=0f;    
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ScreenUtils.getScreenWidth(context),
				ScreenUtils.getScreenHeight(context));
		window.setContentView(R.layout.phonebounced);
		LinearLayout camera_popup=(LinearLayout)window.findViewById(R.id.camera_popup);
		Button item_popupwindows_camera=(Button)window.findViewById(R.id.item_popupwindows_camera);
		Button item_popupwindows_Photo=(Button)window.findViewById(R.id.item_popupwindows_Photo);
		Button item_popupwindows_cancel=(Button)window.findViewById(R.id.item_popupwindows_cancel);
		item_popupwindows_camera.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) {
				Sundry.phonedialogs(context, phoneNumber);
				alertDialog.dismiss();
			}
		});
		item_popupwindows_Photo.setOnClickListener(new OnClickListener() 
		{
			@Override
			public  void onClick(View v) {
				Intent intentunderway = new Intent(context, ChatActivity.class);
				intentunderway.putExtra("userId", uid);
				intentunderway.putExtra("img", img);
				intentunderway.putExtra("name", name);
				context.startActivity(intentunderway);
				alertDialog.dismiss();
			}
		});
		camera_popup.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				alertDialog.dismiss();
			}
		});
		item_popupwindows_cancel.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				alertDialog.dismiss();
			}
		});
		return alertDialog;
	}
	
	/**
	 * Centred prompt showing phoneNumber. phonet and phone_top dismiss it, and phonef dials.
	 */
	public static AlertDialog phonedialog(final Context context, final String phoneNumber) 
	{
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		android.view.WindowManager.LayoutParams lp = window.getAttributes();   
		lp.dimAmount=0f;    
		// Centred rather than bottom-aligned, with no dimming.
		window.setGravity(Gravity.CENTER);
		window.setLayout(ScreenUtils.getScreenWidth(context),
				ScreenUtils.getScreenHeight(context));
		window.setContentView(R.layout.phoneoff);
		LinearLayout layout=(LinearLayout)window.findViewById(R.id.phone_top);
		TextView phone=(TextView)window.findViewById(R.id.phone);
		RelativeLayout phonet=(RelativeLayout)window.findViewById(R.id.phonet);
		RelativeLayout phonef=(RelativeLayout)window.findViewById(R.id.phonef);
		phone.setText(phoneNumber);
		phonet.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				alertDialog.dismiss();
			}
		});
		phonef.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) {
				// ACTION_DIAL opens the dialer with the number filled in and leaves the call to
				// the user, so it needs no call permission.
				Intent intent = new Intent(Intent.ACTION_DIAL);  
				Uri data = Uri.parse("tel:" + phoneNumber);  
				intent.setData(data);  
				context.startActivity(intent);  
				alertDialog.dismiss();
			}
		});
		layout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				alertDialog.dismiss();
			}
		});
		return alertDialog;
	}


	/**
	 * Themed twin of phonedialog: it uses R.style.dialog and the same phoneoff layout, and behaves
	 * the same way.
	 */
	public static AlertDialog phonedialogs(final Context context, final String phoneNumber) 
	{
		final AlertDialog alertDialog = new AlertDialog.Builder(context,R.style.dialog).create();
		View SchulteSelectView = LayoutInflater.from(context).inflate(R.layout.phoneoff, null);  
		alertDialog.setView(SchulteSelectView);
		alertDialog.show();
		Window window = alertDialog.getWindow();
		android.view.WindowManager.LayoutParams lp = window.getAttributes();   
		lp.dimAmount=0f;    
		window.setGravity(Gravity.CENTER);
		window.setLayout(ScreenUtils.getScreenWidth(context),
				ScreenUtils.getScreenHeight(context));
		window.setContentView(R.layout.phoneoff);
		LinearLayout layout=(LinearLayout)window.findViewById(R.id.phone_top);
		TextView phone=(TextView)window.findViewById(R.id.phone);
		RelativeLayout phonet=(RelativeLayout)window.findViewById(R.id.phonet);
		RelativeLayout phonef=(RelativeLayout)window.findViewById(R.id.phonef);
		phone.setText(phoneNumber);
		phonet.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				alertDialog.dismiss();
			}
		});
		phonef.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Intent.ACTION_DIAL);  
				Uri data = Uri.parse("tel:" + phoneNumber);  
				intent.setData(data);  
				context.startActivity(intent);  
				alertDialog.dismiss();
			}
		});
		layout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				alertDialog.dismiss();
			}
		});
		return alertDialog;
	}

	/**
	 * Here negativeButton is the confirming action. It opens TheComplaint with t_id, qian and verdict
	 * (sent as "verdict"), while positiveButton only dismisses.
	 */
	public static  AlertDialog contactdialog(final Context context, final String t_id, final String qian, final String verdict) 
	{
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		View merge_view = LayoutInflater.from(context).inflate(R.layout.personal_nicheng_customalert, null);
		alertDialog.setView(merge_view);
		alertDialog.show();
		Window window = alertDialog.getWindow();
		
		window.setContentView(R.layout.personal_nicheng_customalert);
		TextView tv_title=(TextView)window.findViewById(com.wang.avi.R.id.title);
		TextView tishi=(TextView)window.findViewById(R.id.tishi);
		Button positiveButton=(Button)window.findViewById(R.id.positiveButton);
		Button negativeButton=(Button)window.findViewById(R.id.negativeButton);
		EditText order_edittent=(EditText)window.findViewById(R.id.order_edittext);
		// The shared layout has a text field that this confirmation doesn't use, so it is hidden.
		order_edittent.setVisibility(View.GONE);
		// Fixed title and prompt texts; unlike getdialog, the message is not supplied by the
		// caller.
		tv_title.setText("温馨提醒");
		tishi.setText("是否确认申诉");
		negativeButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) {
				
				Intent intentunderway = new Intent();
				intentunderway.setClass(context, TheComplaint.class);
				intentunderway.putExtra("verdict", verdict);
				intentunderway.putExtra("t_id", t_id);
				intentunderway.putExtra("qian", qian);
				context.startActivity(intentunderway);
				alertDialog.dismiss();
			}
		});
		positiveButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				alertDialog.dismiss();
			}
		});
		return alertDialog;
	}

	/**
	 * Confirmation dialog with a fixed title and the caller's info as the message. The negative
	 * button runs listener, and the positive button dismisses.
	 */
	public static  AlertDialog getdialog(final Context context, String info, OnClickListener listener) 
	{
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		View merge_view = LayoutInflater.from(context).inflate(R.layout.personal_nicheng_customalert, null);
		alertDialog.setView(merge_view);
		alertDialog.show();
		Window window = alertDialog.getWindow();
		
		window.setContentView(R.layout.personal_nicheng_customalert);
		TextView tv_title=(TextView)window.findViewById(com.wang.avi.R.id.title);
		TextView tishi=(TextView)window.findViewById(R.id.tishi);
		Button positiveButton=(Button)window.findViewById(R.id.positiveButton);
		Button negativeButton=(Button)window.findViewById(R.id.negativeButton);
		EditText order_edittent=(EditText)window.findViewById(R.id.order_edittext);
		order_edittent.setVisibility(View.GONE);
		tv_title.setText("温馨提醒");
		tishi.setText(info);
		// listener is attached as is, so it must dismiss the returned dialog itself if it should
		// close.
		negativeButton.setOnClickListener(listener);
		positiveButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				alertDialog.dismiss();
			}
		});
		return alertDialog;
	}
	
	/**
	 * Dimmed, centred prompt whose single button closes it and opens the login screen. Back-key
	 * cancel stays at the AlertDialog default.
	 */
	public static AlertDialog getNotLogindialog(final Context context)
	{
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		android.view.WindowManager.LayoutParams lp = window.getAttributes();   
		lp.dimAmount=0.5f;   
		window.setGravity(Gravity.CENTER);
		window.setLayout(ScreenUtils.getScreenWidth(context),
				ScreenUtils.getScreenHeight(context));
		window.setContentView(R.layout.notlogin_alertdialog);
		Button negativeButton=(Button)window.findViewById(R.id.nologin_btn);
		negativeButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				// The dialog is dismissed before the login activity starts, so it doesn't remain
				// behind on return.
				alertDialog.dismiss();
				Intent intent=new Intent();
				intent.setClass(context, Especially_For_Personal_Login.class);
				context.startActivity(intent);
			}
		});
		return alertDialog;
	}

	/**
	 * Dimmed, centred notice with a single button that only dismisses it.
	 */
	public static AlertDialog getTenedSuccessDialog(final Context context)
	{
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		android.view.WindowManager.LayoutParams lp = window.getAttributes();   
		lp.dimAmount=0.5f;   
		window.setGravity(Gravity.CENTER);
		window.setLayout(ScreenUtils.getScreenWidth(context),
				ScreenUtils.getScreenHeight(context));
		window.setContentView(R.layout.tende_success_dialog);
		Button negativeButton=(Button)window.findViewById(R.id.nologin_btn);
		negativeButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				alertDialog.dismiss();
			}
		});
		return alertDialog;
	}
	/**
	 * Reuses the phonebounced bottom sheet with invitation labels. The first two buttons run the
	 * caller's listeners, while cancel and camera_popup dismiss.
	 */
	public static  AlertDialog getshare(final Context context,OnClickListener camera,OnClickListener Photo)
	{
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		android.view.WindowManager.LayoutParams lp = window.getAttributes();   
		lp.dimAmount=0f;    
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ScreenUtils.getScreenWidth(context),
				ScreenUtils.getScreenHeight(context));
		window.setContentView(R.layout.phonebounced);
		LinearLayout camera_popup=(LinearLayout)window.findViewById(R.id.camera_popup);
		Button item_popupwindows_camera=(Button)window.findViewById(R.id.item_popupwindows_camera);
		Button item_popupwindows_Photo=(Button)window.findViewById(R.id.item_popupwindows_Photo);
		Button item_popupwindows_cancel=(Button)window.findViewById(R.id.item_popupwindows_cancel);
		// The button texts are replaced here because the layout is shared with dialog.
		item_popupwindows_camera.setText("QQ或微信邀请");
		item_popupwindows_Photo.setText("通讯录中邀请");
		item_popupwindows_cancel.setText("取消");
		// The caller's listeners aren't wrapped, so they must dismiss the returned dialog
		// themselves.
		item_popupwindows_camera.setOnClickListener(camera);
		item_popupwindows_Photo.setOnClickListener(Photo);
		camera_popup.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				alertDialog.dismiss();
			}
		});
		item_popupwindows_cancel.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				alertDialog.dismiss();
			}
		});
		return alertDialog;
	}
	/**
	 * Same sheet as getshare, with friend-adding labels. The two caller listeners likewise don't
	 * close the sheet on their own.
	 */
	public static  AlertDialog gethaoyou(final Context context,OnClickListener camera,OnClickListener Photo)
	{
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		android.view.WindowManager.LayoutParams lp = window.getAttributes();   
		lp.dimAmount=0f;    
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ScreenUtils.getScreenWidth(context),
				ScreenUtils.getScreenHeight(context));
		window.setContentView(R.layout.phonebounced);
		LinearLayout camera_popup=(LinearLayout)window.findViewById(R.id.camera_popup);
		Button item_popupwindows_camera=(Button)window.findViewById(R.id.item_popupwindows_camera);
		Button item_popupwindows_Photo=(Button)window.findViewById(R.id.item_popupwindows_Photo);
		Button item_popupwindows_cancel=(Button)window.findViewById(R.id.item_popupwindows_cancel);
		item_popupwindows_camera.setText("直接添加好友");
		item_popupwindows_Photo.setText("从通讯录添加");
		item_popupwindows_cancel.setText("取消");
		item_popupwindows_camera.setOnClickListener(camera);
		item_popupwindows_Photo.setOnClickListener(Photo);
		camera_popup.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				alertDialog.dismiss();
			}
		});
		item_popupwindows_cancel.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				alertDialog.dismiss();
			}
		});
		return alertDialog;
	}
	/**
	 * Update prompt: name is the title, info the message, and the two buttons are relabelled
	 * "update now" and "later". The caller's listener runs on the first, and the second only
	 * dismisses.
	 */
	public static  AlertDialog getupdate(final Context context, String info, String name,OnClickListener listener) 
	{
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		View merge_view = LayoutInflater.from(context).inflate(R.layout.personal_nicheng_customalert, null);
		alertDialog.setView(merge_view);
		alertDialog.show();
		Window window = alertDialog.getWindow();
		
		window.setContentView(R.layout.personal_nicheng_customalert);
		TextView tv_title=(TextView)window.findViewById(com.wang.avi.R.id.title);
		TextView tishi=(TextView)window.findViewById(R.id.tishi);
		Button positiveButton=(Button)window.findViewById(R.id.positiveButton);
		Button negativeButton=(Button)window.findViewById(R.id.negativeButton);
		EditText order_edittent=(EditText)window.findViewById(R.id.order_edittext);
		order_edittent.setVisibility(View.GONE);
		tv_title.setText(name);
		tishi.setText(info);
		// negativeButton carries the accepting action, matching getdialog and contactdialog.
		negativeButton.setText("立即更新");
		positiveButton.setText("稍后更新");
		negativeButton.setOnClickListener(listener);
		positiveButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				alertDialog.dismiss();
			}
		});
		return alertDialog;
	}
	
}
