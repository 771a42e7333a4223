/*
 * Screen that lays stickers and styled text over a background image and then saves or shares the
 * composed layout. onCreate puts Global.tmpbitmap2 behind the rel1 area and adds a single bapu6
 * view, po_view, into fot_font. The sticker dialog (add_sticker) and the text dialog (add_text)
 * each end by turning their result into a BitmapDrawable and passing it to po_view.bapu_ni_moj.
 * Saving snapshots rel1 on the UI thread in asyncall_save, and SaveImage writes it as a PNG in the
 * background. Sharing inserts a snapshot into MediaStore instead. Interstitial ads follow most
 * actions, and the banner's pause, resume and destroy follow the activity's lifecycle.
 */
package com.Garmerex.Livewallpaper.Glass.Photo.Fremes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import touch.code.bapu6;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Most view fields are looked up again each time a dialog opens, so listeners always reach the
 * views of the newest dialog rather than an earlier one.
 */
@SuppressLint("NewApi")
public class MainActivity extends Activity
{
	/** for save images **/
	Bitmap							f_bit;
	/**
	 * Random UUID set in doInBackground; SaveImage builds the PNG file name from this field.
	 */
	String							f_name;
	/**
	 * Every sticker or text image is handed to this view through bapu_ni_moj; the minus and remove
	 * buttons call its removeImage and removeAllImages.
	 */
	bapu6							po_view;
	/**
	 * Created and shown in onPreExecute, dismissed in onPostExecute on both the failure and the
	 * success path.
	 */
	ProgressDialog 					p_dialog;
	/** for stickers */
	ImageView						img_sticker,img_text,img_minus,img_remove;
	RelativeLayout 					img_rel1,img_rel2,img_rel3,img_rel4;
	/** for text **/
	RelativeLayout					backgroundLayout;
	/**
	 * Typing here updates text_1 through the TextWatcher set up in add_text; text_1 is the preview
	 * that is later rendered into a bitmap.
	 */
	EditText						edittext1;
	TextView						text_1;
	/**
	 * grid1 holds the flat color swatches from for_colors; grid2 holds the shader textures of the
	 * category chosen by shaderCategory.
	 */
	GridView						grid1,grid2;
	ListView						list1;
	LinearLayout 					shadeLayout;
	InputMethodManager		 		im;
	Button							text_btn,shade_btn,color_btn,candys,metals,texts;
	ImageView						finish,colors,img_save,img_share;
	/**
	 * Replaced each time a category button is pressed, so grid2 always shows the array that
	 * shaderCategory points at.
	 */
	Adpter_shader 					adpetr_for_sahder;
	/**
	 * Holds either the texture picked in grid2 or the rendered text image built by the finish
	 * button, whichever was set last.
	 */
	Bitmap                          selectedBitmap,secondBitmap;
	Dialog 							text_diag,sticker_dig,dig;
	/**
	 * shaderCategory is 0 for Global.chokalate, 1 for Global.dhatu and 2 for Global.font; grid2's
	 * click handler uses it to pick the array its position indexes. defaultColor is the starting
	 * color of the background picker.
	 */
	int								position,shaderCategory=0,defaultColor = Color.YELLOW;
	/**
	 * Asset font files in the same order as the branches in list1's click handler, so position 0
	 * loads text1.otf and position 9 loads text10.ttf.
	 */
	String[] 						font_type = {"text1.otf","text2.ttf","text3.ttf",
												"text4.ttf","text5.otf","text6.otf",
												"text7.otf","text8.ttf","text9.otf","text10.ttf" };
	/**
	 * Eight swatch colors; color_type[i] is applied when swatch i of color_type2 is clicked.
	 */
	int[] 							color_type = {	Color.parseColor("#f44236"), Color.parseColor("#e91d62"), Color.parseColor("#9b27b0"), 
												Color.parseColor("#3e50b4"), Color.parseColor("#2095f2"), Color.parseColor("#019587"), 
												Color.parseColor("#4baf4f"), Color.parseColor("#fdc006")}; 
	/**
	 * Nine swatch drawables for grid1. The ninth, at position 8, opens a color picker instead,
	 * which is why color_type has only eight entries.
	 */
	int[] 							color_type2 = {	R.drawable.col1, R.drawable.col2, R.drawable.col3, R.drawable.col4, 
												 R.drawable.col5, R.drawable.col6, R.drawable.col7, R.drawable.col8, 
												 R.drawable.button20};
	AdView							mAdView;
	InterstitialAd					mInterstitialAd;																 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout must be set before any findViewById call below.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		 // The interstitial is created outside the network check, so showInterstitial and
		 // requestNewInterstitial can use it even when the banner is skipped.
		 mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		
		   // Each time an interstitial is closed, the next one starts loading so that it is ready
		   // for the next action.
		   mInterstitialAd.setAdListener(new AdListener() {
               @Override
                       public void onAdClosed() {
                       requestNewInterstitial();
                  }
            });
		   
		try 
		{
			// With no network, mAdView stays null, so onPause, onResume and onDestroy skip the
			// banner. Any exception here is swallowed and the screen still loads.
			if (Global.isNetworkConnected(getApplicationContext())) 
			{
				mAdView = (AdView) findViewById(R.id.mainLayout1);
				mAdView.setVisibility(View.VISIBLE);
				// The emulator is registered as a test device for the banner request.
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
				mAdView.loadAd(adRequest);
			}
		} 
		catch (Exception e)
		{
		}
		// The full screen size is published through Global.width and Global.height.
		Display d = getWindowManager().getDefaultDisplay();
		Point p = new Point();
		d.getSize(p);
		Global.width = p.x;
		Global.height = p.y;
		img_sticker=(ImageView)findViewById(R.id.img_sticker);
		img_text=(ImageView)findViewById(R.id.img_text);
		img_minus=(ImageView)findViewById(R.id.img_minus);
		img_remove=(ImageView)findViewById(R.id.img_remove);
		img_save=(ImageView)findViewById(R.id.img_save);
		img_share=(ImageView)findViewById(R.id.img_share);
		img_rel2=(RelativeLayout)findViewById(R.id.for_bg);
		// The image held in Global.tmpbitmap2 becomes the background of the for_bg area.
		BitmapDrawable bd=new BitmapDrawable(getResources(), Global.tmpbitmap2);
		img_rel2.setBackgroundDrawable(bd);
		img_rel4=(RelativeLayout)findViewById(R.id.fot_font);
		po_view=new bapu6(MainActivity.this,null);
		// Clearing first leaves po_view as the only child of fot_font.
		img_rel4.removeAllViews();
		img_rel4.addView(po_view);
		
		img_sticker.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
			    add_sticker();
			}
		});
		img_text.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				add_text();
			}
		});
		img_minus.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// Removes through po_view and then gives the interstitial a chance to show or
				// load.
				po_view.removeImage();
				showInterstitial();
			}
		});
		img_remove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				po_view.removeAllImages();
			}
		});
		img_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The save runs as an AsyncTask so the PNG write stays off the UI thread while the
				// progress dialog is up.
				new asyncall_save(1).execute();
			}
		});
		img_share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				    // The drawing cache of rel1 is a snapshot of the whole composition, including
				    // the background and the po_view layer.
				    View child_rel1 =findViewById(R.id.rel1);
					child_rel1.setDrawingCacheEnabled(true);
					Bitmap share_bmp =child_rel1.getDrawingCache();
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("image/jpeg");
					// bitmap_uri adds the snapshot to the device gallery; a null result means the
					// insert failed, so no chooser is shown.
					Uri uri = bitmap_uri(getApplicationContext(), share_bmp);
					if (uri != null) {
						sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
						startActivity(Intent.createChooser(sharingIntent, "Share image using"));
					} else {
						Toast.makeText(getApplicationContext(),"Image not shared !!!",Toast.LENGTH_SHORT).show();
					}
					// Turning the cache off again lets the next snapshot be drawn fresh instead of
					// reusing this one.
					child_rel1.setDrawingCacheEnabled(false);
			}
		});
		
	}
	/** for share Bitmap Image **/
	public Uri bitmap_uri(Context inContext, Bitmap inImage)
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		// insertImage writes the bitmap to the gallery with the title "Title" and no description,
		// and returns the content URI as a string.
		String  p = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
		// null when MediaStore does not take the picture
		return p == null ? null : Uri.parse(p);
	}
	protected void add_sticker()
	{
		 
		// Full-screen dialog kept in the dig field so the close button and the grid click can both
		// cancel it.
		dig=new Dialog(MainActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dig.setContentView(R.layout.frame3);
		GridView gv=(GridView)dig.findViewById(R.id.gv1);
		Button close_dig=(Button)dig.findViewById(R.id.cose_dig);
		// The grid lists the drawable resource ids in Global.sticker; a click position indexes the
		// same array.
		gv.setAdapter(new Adpater_for_sticker(getApplicationContext(), Global.sticker));
		close_dig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dig.cancel();
			}
		});
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// The chosen resource is decoded at full size, wrapped, and placed on po_view
				// before the dialog closes and an ad is offered.
				BitmapDrawable bd=new BitmapDrawable(getResources(),  
				BitmapFactory.decodeResource(getResources(), Global.sticker[position]));
				po_view.bapu_ni_moj(getApplicationContext(),bd);
				dig.cancel();
				showInterstitial();
			}
		});
		dig.show();
	}
	/**for save image**/
	private boolean SaveImage(String fileName, int quality, Bitmap bitmap) 
	{
		// Files go to DCIM/<app_name>/ on external storage. f_bit is the snapshot that
		// asyncall_save takes; the result tells whether the file was written.
		String SCREENSHOTS_LOCATIONS = Environment.getExternalStorageDirectory().toString() + "/DCIM/"	+ getApplicationContext().getResources().getString(R.string.app_name) + "/";
		try 
		{
			// mkdirs also creates DCIM or any other missing parent.
			File sddir = new File(SCREENSHOTS_LOCATIONS);
			// make a directory if it does not exist
			if (!sddir.exists()) 
			{
				sddir.mkdirs();
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// The scan intent points at the file's URI and is broadcast only after the write, so
			// the gallery indexes a complete file.
			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			File f = new File(SCREENSHOTS_LOCATIONS, f_name + ".png");
			Uri contentUri = Uri.fromFile(f);
			mediaScanIntent.setData(contentUri);
			// The UUID name makes this a new, empty file, so the append-mode stream below writes
			// from its start.
			f.createNewFile();
			FileOutputStream fo = new FileOutputStream(f, true);
			// The whole PNG is encoded into memory first and then written in one call.
			f_bit.compress(Bitmap.CompressFormat.PNG, 100, bytes);
			// write the bytes in file
			fo.write(bytes.toByteArray());
			fo.close();
			sendBroadcast(mediaScanIntent);
			return true;
		} 
		catch (FileNotFoundException e) 
		{
			// Both failure paths fall through to return false, which onPostExecute reports with a
			// toast.
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		return false;

	}
	// This async call for save image and maintain dialog box
	public class asyncall_save extends AsyncTask<Void, Void, Void> 
	{
		Bitmap	bitmap;
		int 		option;
		/**
		 * Set in doInBackground and read in onPostExecute; AsyncTask runs the two in order, so the
		 * value is ready when it is read.
		 */
		boolean		saved;
		public asyncall_save(int i) 
		{
			option = i;
		}

		@Override
		protected void onPreExecute() {
			    super.onPreExecute();
				// Not cancelable, so the user cannot leave the dialog while the file is being
				// written.
				p_dialog = new ProgressDialog(MainActivity.this);
				p_dialog.setMessage("\tPlease Wait...");
				p_dialog.setIndeterminate(true);
				p_dialog.setCancelable(false);
				p_dialog.show();
				// The snapshot is taken here on the UI thread; only the file is written in the
				// background.
				View child_rel=findViewById(R.id.rel1);
				child_rel.setDrawingCacheEnabled(true);
				// The cache bitmap belongs to the view and is released when the cache is turned
				// off on the next line, so a copy is kept instead.
				f_bit =child_rel.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
				child_rel.setDrawingCacheEnabled(false);
		}
		@SuppressLint({ "ClickableViewAccessibility", "CutPasteId" })
		@Override
		protected Void doInBackground(Void... params)
		{
			 // A fresh UUID on each run gives each save its own file, so earlier saves are never
			 // overwritten.
			 f_name = UUID.randomUUID().toString();
			 saved = SaveImage(f_name, 50, f_bit);
			 return null;
		}
		@SuppressLint({ "ClickableViewAccessibility", "InlinedApi" }) @Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			// On failure the user stays on this screen with the composition unchanged.
			if(!saved)
			{
				p_dialog.dismiss();
				Toast.makeText(getApplicationContext(),"Image not saved !!!",Toast.LENGTH_SHORT).show();
				return;
			}
			try
			{
				// On success First_save1 opens as the root of a new, cleared task and this
				// activity finishes.
				Intent i =new Intent(MainActivity.this,First_save1.class);
				   i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			       startActivity(i);
			       finish();
			       showInterstitial();
				    if (p_dialog != null || p_dialog.isShowing()) 
				    {
		            	p_dialog.dismiss();
		            }
			}
			catch(Exception e){}
		}
	}
	protected void add_text() 
	{
		 // Each call builds a new dialog and rebinds every text field above to its views.
		 Dialog dialog_box = new Dialog(MainActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		 dialog_box.setContentView(R.layout.frame9);
		 dialog_box.setCancelable(true);
		 im=(InputMethodManager)getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		 edittext1=(EditText)dialog_box.findViewById(R.id.edittext1);
		 text_1=(TextView)dialog_box.findViewById(R.id.text_1);
		 list1=(ListView)dialog_box.findViewById(R.id.list1);
		 shadeLayout=(LinearLayout)dialog_box.findViewById(R.id.l5);
		 grid1=(GridView)dialog_box.findViewById(R.id.grid1);
		 text_btn=(Button)dialog_box.findViewById(R.id.text_btn);
		 shade_btn=(Button)dialog_box.findViewById(R.id.shade_btn);
		 color_btn=(Button)dialog_box.findViewById(R.id.color_btn);
		 candys=(Button)dialog_box.findViewById(R.id.candys);
		 metals=(Button)dialog_box.findViewById(R.id.metals);
		 texts=(Button)dialog_box.findViewById(R.id.texts);
		 finish=(ImageView)dialog_box.findViewById(R.id.finish);
		 backgroundLayout=(RelativeLayout)dialog_box.findViewById(R.id.r1);
		 colors=(ImageView)dialog_box.findViewById(R.id.colors);
		 colors.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The picked color fills the dialog's r1 background; cancelling leaves it as it
				// was.
				AmbilWarnaDialog dialog = new AmbilWarnaDialog(MainActivity.this, defaultColor, true, new AmbilWarnaDialog.OnAmbilWarnaListener()
	        	{
	                @Override
	                public void onOk(AmbilWarnaDialog dialog, int color) 
	                {
	                	backgroundLayout.setBackgroundColor(color);
	                }

	                @Override
	                public void onCancel(AmbilWarnaDialog dialog) 
	                {
	                }
	            });
	            dialog.show();
			}
		});
		 grid2=(GridView)dialog_box.findViewById(R.id.grid2);//for shaders
		 
		 edittext1.addTextChangedListener(new TextWatcher() {

			 /** this method change size of text  **/
			@Override
			public void onTextChanged(CharSequence s1, int start, int before, int count) 
			{
				// Size follows length: 20 characters or fewer give 30, 21 to 499 give 20, 500 to
				// 1000 give 10, and 1001 or more give 9. For example, 25 characters give size 20.
				if(s1.toString().length()<=20){
					text_1.setTextSize(30);
				}
				else if(s1.toString().length()<500){
					text_1.setTextSize(20);
				}
				else if(s1.toString().length()>=500 && s1.toString().length()<=1000) {
					text_1.setTextSize(10);
				}else if(s1.toString().length()>=1001) {
					text_1.setTextSize(9);
				}
				// The preview is refreshed on every change, so text_1 always matches the edit box.
				text_1.setText(edittext1.getText().toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		 edittext1.setOnFocusChangeListener(new View.OnFocusChangeListener()
	        {
	    	   @Override
	    	   public void onFocusChange(View v, boolean hasFocus) 
	    	   {
	    		   // Losing focus, including through clearFocus in grid2's click handler, hides
	    		   // the soft keyboard.
	    		   if(!hasFocus)
	    		   {
	    			   im.hideSoftInputFromWindow(v.getWindowToken(),0);
	    		   }
	    	   }
	        });
			list1.setAdapter(new for_fonts(MainActivity.this, font_type));
			list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) 
				{
					// Each position loads the asset at the same index in font_type, so this chain
					// must change together with that array.
					if (position == 0) 
					{
						Typeface tf1 = Typeface.createFromAsset(getAssets(),"text1.otf");
						text_1.setTypeface(tf1);
					} 
					else if (position == 1) 
					{
						Typeface tf1 = Typeface.createFromAsset(getAssets(),"text2.ttf");
						text_1.setTypeface(tf1);
					} 
					else if (position == 2) 
					{
						Typeface tf1 = Typeface.createFromAsset(getAssets(),"text3.ttf");
						text_1.setTypeface(tf1);
					} 
					else if (position == 3) 
					{
						Typeface tf1 = Typeface.createFromAsset(getAssets(),"text4.ttf");
						text_1.setTypeface(tf1);
					} 
					else if (position == 4)
					{
						Typeface tf1 = Typeface.createFromAsset(getAssets(),"text5.otf");
						text_1.setTypeface(tf1);
					} 
					else if (position == 5) 
					{
						Typeface tf1 = Typeface.createFromAsset(getAssets(),"text6.otf");
						text_1.setTypeface(tf1);
					} 
					else if (position == 6) 
					{
						Typeface tf1 = Typeface.createFromAsset(getAssets(),"text7.otf");
						text_1.setTypeface(tf1);
					} 
					else if (position == 7) 
					{
						Typeface tf1 = Typeface.createFromAsset(getAssets(),"text8.ttf");
						text_1.setTypeface(tf1);
					} 
					else if (position == 8) 
					{
						Typeface tf1 = Typeface.createFromAsset(getAssets(),"text9.otf");
						text_1.setTypeface(tf1);
					} 
					else if (position == 9) 
					{
						Typeface tf1 = Typeface.createFromAsset(getAssets(),"text10.ttf");
						text_1.setTypeface(tf1);
					}
				}
			});
			// Wires grid1's swatches; they stay hidden until color_btn is pressed.
			for_colors();
			//button for select text
	      text_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					list1.setVisibility(View.VISIBLE);
					shadeLayout.setVisibility(View.GONE);
					grid1.setVisibility(View.GONE);
					im.hideSoftInputFromWindow(v.getWindowToken(),0);
				}
			});
	      //button for text shade
	     shade_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				list1.setVisibility(View.GONE);
				shadeLayout.setVisibility(View.VISIBLE);
				grid1.setVisibility(View.GONE);
				im.hideSoftInputFromWindow(v.getWindowToken(),0);
			}
		});
	     //button for color shade
	     color_btn.setOnClickListener(new View.OnClickListener() 
	     {
			@Override
			public void onClick(View v) 
			{
				list1.setVisibility(View.GONE);
				shadeLayout.setVisibility(View.GONE);
				grid1.setVisibility(View.VISIBLE);
				im.hideSoftInputFromWindow(v.getWindowToken(),0);
			}
		});
	     //for set text color 
	     shaderCategory=0;
	     adpetr_for_sahder=new Adpter_shader(getApplicationContext(), Global.chokalate);
	     grid2.setAdapter(adpetr_for_sahder);
	     candys.setOnClickListener(new View.OnClickListener() {
			 @Override
			public void onClick(View v) {
			  shaderCategory=0;
			  adpetr_for_sahder=new Adpter_shader(getApplicationContext(), Global.chokalate);
		   	  grid2.setAdapter(adpetr_for_sahder);
			}
		});
	     metals.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shaderCategory=1;
				adpetr_for_sahder=new Adpter_shader(getApplicationContext(), Global.dhatu);
		   	    grid2.setAdapter(adpetr_for_sahder);
			}
		});
	     
	     texts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				shaderCategory=2;
				adpetr_for_sahder=new Adpter_shader(getApplicationContext(), Global.font);
		   	    grid2.setAdapter(adpetr_for_sahder);
			}
		});
	     grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id)
			{
				// The picked position indexes the array of the current category, so it must match
				// the adapter that grid2 currently shows.
				if(shaderCategory==0)
				{
					 selectedBitmap = BitmapFactory.decodeResource(getResources(), Global.chokalate[position]);
				}else if(shaderCategory==1){
					 selectedBitmap = BitmapFactory.decodeResource(getResources(), Global.dhatu[position]);
				}else if(shaderCategory==2){
					 selectedBitmap = BitmapFactory.decodeResource(getResources(), Global.font[position]);
				}
				// MIRROR tiling on both axes repeats the texture without hard seams across text
				// larger than the image. Setting the shader makes the texture override the flat
				// text color.
				BitmapShader bs1 = new BitmapShader(selectedBitmap,Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
				 edittext1.clearFocus();
				 text_1.getPaint().setShader(bs1);
				 text_1.invalidate();
			
				}
		});
	     //button for finish 
	     finish.setOnClickListener(new View.OnClickListener() 
	     {
			@Override
			public void onClick(View v)
			{
				  try
				  {
					   // Blank or whitespace-only text adds nothing, but the dialog still closes
					   // below.
					   if(text_1.getText()!=null && text_1.getText().toString().trim().length() >0)
					   {
						    // The preview is rendered, encoded to PNG in memory and decoded again,
						    // giving a bitmap that no longer depends on the view's cache. PNG is
						    // lossless, so the 70 has no effect on the result.
						    text_1.buildDrawingCache();
			   		    	Bitmap bv1=text_1.getDrawingCache();
			   		    	ByteArrayOutputStream bgh = new ByteArrayOutputStream();
					   		bv1.compress(Bitmap.CompressFormat.PNG, 70, bgh);
				            selectedBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bgh.toByteArray()));
				            BitmapDrawable bds=new BitmapDrawable(getResources(),selectedBitmap);
				            po_view.bapu_ni_moj(getApplicationContext(),bds);
				            text_1.setDrawingCacheEnabled(false);
				            showInterstitial();
					   }
				  }catch(Exception e)
				  {
					  // Any failure while rendering is reported with this toast instead of closing
					  // the app.
					  Toast.makeText(getApplicationContext(),"Do not enter more text !!!",Toast.LENGTH_SHORT).show();
				  }
		           // Runs on every path, so the dialog always closes after finish is pressed.
		           dialog_box.cancel();
			}
		});
	     
	     dialog_box.show();
	}
	
	protected void for_colors() 
	{
		Adpetr_for_color t_color=new Adpetr_for_color(getApplicationContext(), color_type2);
   	    grid1.setAdapter(t_color);
   	    grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{ 
				// Position 8 is the last swatch in color_type2, which opens a free color picker
				// with green preselected.
				if(position==8)
				{
					AmbilWarnaDialog dialog = new AmbilWarnaDialog(MainActivity.this, Color.GREEN, true, new AmbilWarnaDialog.OnAmbilWarnaListener()
		        	{
		                @Override
		                public void onOk(AmbilWarnaDialog dialog, int color) 
		                {
		                	// Clearing the shader first lets the flat color show; a texture and a
		                	// flat color cannot both apply, and the last one picked wins.
		                	text_1.getPaint().setShader(null);
						    text_1.setTextColor(color);
		                }
		                @Override
		                public void onCancel(AmbilWarnaDialog dialog) 
		                {
		                }
		            });
		            dialog.show();
				}
				else
				{
					text_1.getPaint().setShader(null);
					text_1.setTextColor(color_type[position]);
				}
			}
		});
	}
	/**for On BACK PRESSED **/
	@Override
	public void onBackPressed() 
	{
		// super finishes this activity; the photo editor is then opened in its place.
		super.onBackPressed();
		// Before_Main starts as the root of a new, cleared task.
		Intent i =new Intent(MainActivity.this,Before_Main.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);	
		finish();
		showInterstitial();
	}		
	
	/** load add banner **/
	@Override
	public void onPause() {
		// The banner is paused before super and destroyed before super, and resumed after super,
		// and only when it was loaded in onCreate.
		if (mAdView != null) 
		{
			mAdView.pause();
		}
		super.onPause();
	}
	@Override
	public void onResume()
	{
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}
	@Override
	public void onDestroy()
	{
		if (mAdView != null)
		{
			mAdView.destroy();
		}
		super.onDestroy();
	}
	
	//INTERSTIALAD
	private void showInterstitial() {
	          // A loaded ad is shown at once; otherwise loading starts, so a later action can show
	          // it.
	          if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
	                mInterstitialAd.show();
	          }else {
	               requestNewInterstitial();
	          }
	   }
	
	
	private void requestNewInterstitial() {
		// The check avoids throwing away an ad that has already loaded.
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}
	
	
	/**
	 * list adapter that previews each font
	 */
	public class for_fonts extends BaseAdapter
	{
		Context context;
		String[] fontNames;

		/**
		 * Without arguments the adapter has no names, so it needs the two-argument constructor
		 * before it is used.
		 */
		public for_fonts() 
		{
			context = null;
			fontNames = null;
		}

		public for_fonts(Context context, String[] fontNames) 
		{
			this.context = context;
			this.fontNames = fontNames;
		}

		@Override
		public int getCount() 
		{
			// One row per font file name.
			return fontNames.length;
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		@SuppressLint("ViewHolder")
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated for every call, and each one loads its typeface from assets.
			View v1 = getLayoutInflater().inflate(R.layout.frame7, parent,
					false);
			TextView text1 = (TextView) v1.findViewById(R.id.tv1);
			text1.setText(fontNames[position]);
			Typeface t_face = Typeface.createFromAsset(context.getAssets(),
					fontNames[position]);
			text1.setTypeface(t_face);
			// The file name is replaced by the fixed label, so every row shows the same sample
			// text, each in its own font.
			text1.setText("Text Font");

			return v1;
		}
	}
}
