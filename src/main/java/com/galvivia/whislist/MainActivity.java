/*
 * Manages wish lists kept as ".wis" files in a "wishlist" folder on external storage, and opens
 * each list in ItemActivity for editing. get_list_file is the hub: it reads the folder, strips
 * extensions for display, and binds a fresh adapter and click listeners to the single-choice
 * ListView. Create, rename, delete, delete-all and import all change the folder and then call
 * get_list_file, so the view always reflects the folder. Buttons and the long-press menu act on a
 * bare display name and add ".wis" only when building a path. The theme comes from preferences and
 * is applied before the layout is inflated.
 */
package com.galvivia.whislist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	private Button btnAddList;
	private ListView lvCheckBox;
	/**
	 * Shared handle reused for two things: get_list_file points it at the folder, while
	 * create_file_list points it at the new list file.
	 */
	private File file;
	/**
	 * Display names with the last four characters removed, in the same order as
	 * listOfFileNames_ext.
	 */
	public String[] listOfFileNames;
	/**
	 * Full file names from a separate File.list() call, so stripping the display names leaves
	 * these untouched.
	 */
	public String[] listOfFileNames_ext;
	public String[] listOfFileNames_wfirst_row;
	/**
	 * Replaced in onCreate by the parsed "thema_list" preference, then passed to ItemActivity so
	 * the editor can pick its own theme.
	 */
	public int pref_tema = 1; 
	
	String sel_mode = "single";
	/**
	 * Request code for the import chooser; the editor is started with 10, so onActivityResult can
	 * tell the two results apart.
	 */
	int REQUEST_CODE_SELECT_ATTACHMENT = 0; 
	/**
	 * Set only when an import chooser result arrives, and kept between results.
	 */
	String selectedWishPath = "";
	String file_name = "";
	
	int nome_tema  = android.R.style.Theme_Holo_Light;
	
	int cont_l = 0;
	
	boolean mod_pref = false;
	
	
	
	/**
	 * applytheme must run before setContentView, because setTheme has no effect on views that
	 * already exist. get_list_file must run before any button is pressed, since it binds
	 * lvCheckBox, which every handler reads.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applytheme();
		setContentView(R.layout.activity_main);
		
		btnAddList = (Button) findViewById(R.id.btnAdd);
		
		Button btnRename = (Button) findViewById(R.id.btn_rename);
		Button btnRemove = (Button) findViewById(R.id.btn_remove);
		Button btnRemoveAll = (Button) findViewById(R.id.btn_remove_all) ;
		Button btnSend = (Button) findViewById(R.id.btn_send);
		
		
		// lista i file all'avvio
		get_list_file();
		
		// aprire dialog per nuovo file 
		btnAddList.setOnClickListener(new View.OnClickListener(){

			// Builds and shows the name dialog; creation happens later, when its OK button is
			// pressed.
			public void onClick(View arg0) {
				
				get_show_dialog_name();
				force_keybord(); 
				
			}
			
		});
		
		// rinominare la lista selezionata
		btnRename.setOnClickListener(new View.OnClickListener(){

			// get_name_lv_select returns null and shows a toast when no row is checked, so the
			// dialog opens only for a real selection.
			public void onClick(View arg0) {
								
				String nome = get_name_lv_select();
				
				if (nome != null) {
					get_show_dialog_rename(nome);
				}
				
				force_keybord(); 
			}
			
		});
		
		btnRemove.setOnClickListener(new View.OnClickListener(){

			// Deletion waits for confirmation in show_dialog_sure; nothing is removed here.
			public void onClick(View arg0) {
				
				String nome = get_name_lv_select();
				
				if (nome != null) {
					show_dialog_sure(nome);
				}
				
			}
		});
		
		btnRemoveAll.setOnClickListener(new View.OnClickListener(){

			public void onClick(View arg0) {
				
				show_dialog_sure_all(); 
			}
			
		});
		
		btnSend.setOnClickListener(new View.OnClickListener(){

			// Shares the checked list through send_file_list, which rebuilds the path from the
			// bare name.
			public void onClick(View arg0) {
				
				// get file selected 
				
				String nome = get_name_lv_select();
				
				if (nome != null) {
					send_file_list(nome);
				}
				
				
			}
			
		});
		
		
			
	}


 
	/**
	 * Scans every row for checked ones; in single-choice mode at most one is checked, and if
	 * several were, the last one would win. Example: row "spesa" checked opens "spesa.wis". This
	 * local cont_l hides the field of the same name.
	 */
	public void openlist(){
				
		// start activity rimanendo dentro l'applicazione 
		String list_file_name_sel = "";
		int cont_l = 0;
		for (int i = 0; i <  lvCheckBox.getCount(); i++) {
				
			if (lvCheckBox.isItemChecked(i)) {
				Object nome_file_list = lvCheckBox.getAdapter().getItem(i);
				list_file_name_sel = nome_file_list.toString() + ".wis";
				cont_l++;
			} 
		}
		
		if (cont_l >0 ){
			start_item_activity(list_file_name_sel,pref_tema); // start editor activity
		}else{
			Toast.makeText(this.getApplicationContext(), "First Select a List",
					Toast.LENGTH_SHORT).show();
		}	 
		
		
	}


	
	/**
	 * Reads the checked position from the single-choice ListView. INVALID_POSITION means nothing
	 * is checked; the method then returns null after a toast, so every caller must test for null.
	 */
	public String get_name_lv_select(){
	
		String nome = null; 
		int pos = lvCheckBox.getCheckedItemPosition();
									
			if (pos != AdapterView.INVALID_POSITION) { 
				nome = lvCheckBox.getItemAtPosition(pos).toString(); 
			}else{
				Toast.makeText(this.getApplicationContext(), getString(R.string.toast_select_list) ,
						Toast.LENGTH_SHORT).show();
			}
		return nome;
	
	}
	
	
	
	public void force_keybord(){
		
		EditText input = null;
		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.showSoftInput(input, InputMethodManager.SHOW_FORCED);
	}
	
	/**
	 * Hides the soft keyboard using the window token of the dialog's EditText, so it must be
	 * called while that view is still attached.
	 */
	public void force_keybord_close(EditText input){
		
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
	}
	
	// CRUD LISTA 
		
	public void get_list_file(){
		
		// aprire la lista esistente delle shoopinglist   
		file = new File(Environment.getExternalStorageDirectory()
					+ "/wishlist");
			// Creates the folder on first use so that list() has a directory to read. Every entry
			// in it is shown, whatever its extension.
			if (!file.exists()) {
				file.mkdirs();
			}
			
			listOfFileNames = file.list();	// elenco file con ext
			listOfFileNames_ext = file.list();	// elenco file esteso
			
			
			// rimuovere l'external name 
			for (int i =0; i < listOfFileNames_ext.length; i++){
				// Each name loses its last four characters, which assumes every entry ends in a
				// four-character extension such as ".wis": "spesa.wis" becomes "spesa". A shorter
				// name is kept whole.
				// listOfFileNames_ext comes from a second list() call, so it keeps the full names.
				if (listOfFileNames[i].length() >= 4)
				listOfFileNames[i] = listOfFileNames[i].substring(0, listOfFileNames[i].length() -  4); 
			}
			
			// Rebinding the adapter and both listeners on each call is what refreshes the view
			// after any file change.
			lvCheckBox = (ListView) findViewById(R.id.lvCheckBox);
			lvCheckBox.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			
			ArrayAdapter<String> aad = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, listOfFileNames);
			lvCheckBox.setAdapter(aad);
			lvCheckBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				// ListView updates the checked state before calling this listener, so openlist
				// finds the tapped row checked and opens it straight away.
				@Override
				public void onItemClick(AdapterView<?> av, View v, int pos, long id) {

					// This highlights the checked row in gray and clears the others. Children are
					// counted from the first visible row, and rows not on screen are skipped.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) { // compatibilità a partire da gingerbread...
					// The loop covers the adapter's full count, while getChildAt only returns
					// views for rows currently on screen.
					int len = av.getAdapter().getCount();
					for (int i = 0; i < len; i++) {
						View child = av.getChildAt(i - av.getFirstVisiblePosition());
						if (child == null) {
							continue; // voce non visibile a schermo
						}
						if (lvCheckBox.isItemChecked(i)) {
							child.setBackgroundColor(Color.GRAY);
						} else {
							child.setBackgroundColor(Color.TRANSPARENT);
						}
					}
					} 
					openlist();	// apre il file selezionato
				}

			}); 
			
			// add long click on item for options menu	
			lvCheckBox.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> av, View v, int pos, long id) {
					// The row's display text is the bare list name; the long-press menu adds
					// ".wis" where a path is needed.
					Object row = lvCheckBox.getItemAtPosition(pos); 
					String file_name = row.toString();
					
					
					onLongListItemClick(v,pos,file_name); // options menu
					
					if (lvCheckBox.isItemChecked(pos)) {
					} else {		
						lvCheckBox.setItemChecked(pos, false);
													
					}
						
					return true; // the long press is consumed, so no item click follows
				}


			});
			
	} 
		
	
	/**
	 * The name is trimmed, so " spesa " becomes "/wishlist/spesa.wis". An existing file is left as
	 * is and a duplicate toast is shown. Otherwise, opening and closing a FileOutputStream creates
	 * an empty file. Errors only show a toast, and callers refresh the view afterwards either way.
	 */
	public void create_file_list(String file_name){
		
		// create new whislist file 
		String s = file_name.trim(); 
		boolean er = false;
		file = new File(Environment.getExternalStorageDirectory()
				+ "/wishlist/" + s + ".wis");
		
		if (file.exists()) {
			
			Toast.makeText(this.getApplicationContext(), getString(R.string.toast_duplicate_file),
					Toast.LENGTH_SHORT).show();
		} else {
		
		// creo il file vuoto 
		try {
			FileOutputStream fOut = new FileOutputStream(file);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);
			osw.flush();
			osw.close();
		} catch (FileNotFoundException e) {
			
			e.printStackTrace();
			Toast.makeText(this.getApplicationContext(), "Errore sul file",
					Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Toast.makeText(this.getApplicationContext(), "Errore sul file",
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}}

		if (er) {
			Toast.makeText(this.getApplicationContext(), getString(R.string.toast_file_ok),
					Toast.LENGTH_SHORT).show();
		} 
		
	}
	
	/**
	 * Both arguments are full file names including ".wis", resolved inside the wishlist folder.
	 * Another list's file is never overwritten: a toast tells when the name is taken.
	 */
	public void rename_file_list(String file_from, String  file_to){
		
		// Both names resolve against this folder. Renaming a list to its own name passes the
		// equals test, so no duplicate toast appears and renameTo is attempted anyway.
		File sdcard = new File(Environment.getExternalStorageDirectory() 
				+ "/wishlist/");
       
		
		File from      = new File(sdcard, file_from);
        File to        = new File(sdcard, file_to);
        if (to.exists() && !to.equals(from)) {
        	Toast.makeText(this.getApplicationContext(), getString(R.string.toast_duplicate_file),
        			Toast.LENGTH_SHORT).show();
        } else if (!from.renameTo(to)) {
        	Toast.makeText(this.getApplicationContext(), "Errore sul file",
        			Toast.LENGTH_SHORT).show();
        }
	}

	
	/**
	 * Takes the bare display name and adds ".wis". Example: "spesa" deletes "/wishlist/spesa.wis".
	 * The toast appends the name to either the success or the error message. The caller refreshes
	 * the view.
	 */
	public void remove_file_list (String list_file_name){
		
		File file_list_remove = new File(Environment.getExternalStorageDirectory()
				+ "/wishlist/" + list_file_name + ".wis");

		boolean delete = file_list_remove.delete();
		if (delete) {
			Toast.makeText(getBaseContext(), getString(R.string.toast_del_list_ok) + list_file_name, 
				Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getBaseContext(), getString(R.string.toast_del_list_error) + list_file_name, 
				Toast.LENGTH_SHORT).show();
		}
	
	}
	
	
	/**
	 * Collects every displayed name first, then deletes by that snapshot. The adapter is not
	 * replaced until get_list_file at the end, so getCount stays stable during both loops.
	 */
	public void remove_all_list(){
		
		List<String> array_list_del = new ArrayList<String>();
		
		
		int j;
		for (j = 0; j < lvCheckBox.getCount(); j++) {
			array_list_del.add((String) lvCheckBox.getAdapter().getItem(j));
		}
		boolean deleted;

		
		for (j = 0; j < lvCheckBox.getCount(); j++) {
	
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/wishlist/" + array_list_del.get(j) + ".wis");
			
			// A failed delete shows its own toast and the loop carries on, so several failures
			// give several toasts.
			deleted = file.delete();

		if (!deleted) { 
			Toast.makeText(this.getApplicationContext(), getString(R.string.toast_delete_ko),
					Toast.LENGTH_SHORT).show();
		}

		}
	
	// Refreshes here, which is why show_dialog_sure_all does not call get_list_file itself.
	get_list_file();
	
	}
	
	
	public void send_file_list(String file_name){
	
		File file_name_list_sel = new File(
				Environment.getExternalStorageDirectory()
						+ "/wishlist/"
						+ file_name + ".wis");
		
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/plain");
		
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file_name_list_sel));
		startActivity(intent);
	}
	
	
	/**
	 * Copies src into the dst folder under its own name. Example: "/sdcard/Download/spesa.wis"
	 * with dst "/sdcard/wishlist" writes "/sdcard/wishlist/spesa.wis", truncating any file already
	 * there. read returns -1 at end of stream, which ends the 1024-byte loop.
	 */
	public void copy_file(String src,String dst) throws IOException{
		
		File file_src = new File (src); 
		String name = file_src.getName();
		File file_dest = new File(dst + "/" + name);
		

		InputStream in = new FileInputStream(file_src);

		//Write the buffered output stream to the output file
		OutputStream out = null;
		try {
		out = new FileOutputStream(file_dest);
		byte[] buf = new byte[1024];
		int len;
		while ((len = in.read(buf)) > 0) {
	    out.write(buf, 0, len);
		}
		} finally { // both streams are closed also when a read or write fails
		in.close();
		if (out != null) out.close();
		}
		
	}

	
	
	// DIALOGS
	protected void onLongListItemClick(View v, int pos, final String file_name) {
		
		
	     // The order of these five labels fixes the item index tested below: 0 open, 1 rename, 2
	     // delete, 3 delete all, 4 send.
	     CharSequence[] ListMenu = {getString(R.string.Open), getString(R.string.Rename), getString(R.string.Delete),
					getString(R.string.Delete_all),  getString(R.string.send_file)};
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setIcon(R.drawable.open);
		
		alt_bld.setTitle("Select one Digit");
		alt_bld.setAdapter(new ArrayAdapter<CharSequence>(this,
						android.R.layout.select_dialog_item, ListMenu),
						new DialogInterface.OnClickListener() {

						    public void onClick(DialogInterface dialog, int item){
								
								// file_name is the bare row text captured as final, so each branch
								// adds ".wis" or passes it to a method that does.
								if (item == 0){
									
									start_item_activity(file_name + ".wis", pref_tema);
									
								}
								
								if (item == 1){
									
									
									get_show_dialog_rename(file_name);
									
									
								}
								
								if (item == 2){
									
									
									// Deletes without a confirmation dialog, unlike the Remove
									// button, and then refreshes.
									remove_file_list(file_name);
									get_list_file();
								}
								
								if (item == 3){
									
									
									// Still goes through the confirmation dialog, because it
									// deletes every list in the folder.
									show_dialog_sure_all() ;
									
								}
								
								if (item == 4){
									
									send_file_list(file_name);
									
									
									
								}
								
							}
          
                });
                AlertDialog alert = alt_bld.create(); 
                alert.show();
    }
	
	
	/**
	 * Only OK deletes anything; remove_all_list refreshes the view itself. Cancel just closes the
	 * dialog.
	 */
	public void show_dialog_sure_all(){
		
	
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(getString(R.string.pop_up_title_sure)); 
		alert.setMessage(getString(R.string.pop_up_msg_sure));


		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {		
			public void onClick(DialogInterface dialog, int whichButton) {
			
			remove_all_list();
					
			return;
			}
		});
		
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				return;
			}
		});
		
		alert.show();
		
	}
	
	
/**
 * nome is final so the OK listener can use it after this method returns; OK deletes the file and
 * rebuilds the list.
 */
public void show_dialog_sure(final String nome ){
		
	
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(getString(R.string.pop_up_title_sure_single)); 
		alert.setMessage(getString(R.string.pop_up_msg_sure));


		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {		
			public void onClick(DialogInterface dialog, int whichButton) {
			
				remove_file_list(nome);
				get_list_file();
					
			return;
			}
		});
		
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				return;
			}
		});
		
		alert.show();
		
	}
	
	
	
	
	
	/**
	 * The dialog only collects a name; create_file_list runs in the OK listener, followed by
	 * get_list_file so the new empty list appears at once.
	 */
	public void get_show_dialog_name(){
		
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(getString(R.string.pop_up_title_list)); 
		alert.setMessage(getString(R.string.pop_up_msg_list));


		// Set an EditText view to get user input 
		final EditText input = new EditText(this);
		input.setSingleLine();
		input.selectAll();
		input.getFilters();
		alert.setView(input);
		
		
		
		force_keybord(); // force_open_soft_keybord
		
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {		
			// The keyboard is closed before the file work while the EditText is still attached, so
			// its window token is valid.
			public void onClick(DialogInterface dialog, int whichButton) {
			 
			// crea il file con il nome inserito 
			Editable value_temp = input.getText();
			String name_list = value_temp.toString();
			
			
			force_keybord_close(input); 
			create_file_list(name_list);
			get_list_file();
					
			return;
			}
		});
		
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				
				force_keybord_close(input);
				return;
			}
		});
		
		alert.show();
		
		force_keybord(); 
		
	}
	

/**
 * The field is pre-filled with the current name and selected, so typing replaces it. The old and
 * new names both get ".wis" before rename_file_list. The new name is not trimmed, unlike in
 * create_file_list.
 */
public void get_show_dialog_rename(final String name){
		
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(getString(R.string.pop_up_title_list_rem)); 
		alert.setMessage(getString(R.string.pop_up_msg_list_ren));


		// Set an EditText view to get user input 
		final EditText input = new EditText(this);
		
		alert.setView(input);
		
		input.setText(name);
		input.setSingleLine();
		input.selectAll();
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {		
			public void onClick(DialogInterface dialog, int whichButton) {
			 
			// rinomina il file con il nuovo nome inserito 
			Editable value_temp = input.getText();
			String name_list_ren = value_temp.toString();
			
			force_keybord_close(input);
			
			rename_file_list(name + ".wis",name_list_ren + ".wis");
			get_list_file();
			
					
			return;
			}
		});
		
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				
				force_keybord_close(input);
				return;
			}
		});
		
		alert.show();
		
	}


// acivity editor
public void start_item_activity(String file_name, int pref){
	
	
	// file_name already carries ".wis" and pref is the theme preference value. Request code 10
	// differs from the import code 0.
	Intent intent = new Intent(this, ItemActivity.class);
	
	intent.putExtra("file_name", file_name);
	intent.putExtra("pref_tema", pref);
	
	
	startActivityForResult(intent,10);
	
	
	
}



/**
 * Asks any app able to pick content of any type, through a chooser; the pick comes back to
 * onActivityResult with REQUEST_CODE_SELECT_ATTACHMENT.
 */
public void open_default_file_ex(){
	
			
	Intent i = new Intent();
	i.setAction(Intent.ACTION_GET_CONTENT);
	i.setType("*/*");
	startActivityForResult(Intent.createChooser(i, getString(R.string.import_sel_str)), REQUEST_CODE_SELECT_ATTACHMENT);
	
}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a chooser result updates selectedWishPath, but the import check below runs for every OK
    // result, using whatever path that field holds. A file that passes is copied into the wishlist
    // folder under its own name, and the list is refreshed.
    if (resultCode == RESULT_OK) {
        // Check which request we are responding to
        if (requestCode == REQUEST_CODE_SELECT_ATTACHMENT) {
        	

        	// ricevo il path al wish  
        	Uri selectedWishUri = data.getData();
            selectedWishPath = getPath(selectedWishUri); // dal wish 
        }

            
            // controllo se File ok oppure no 
            if(is_ok_file_import(selectedWishPath)){
            	
            	File file_dest = new File (Environment.getExternalStorageDirectory()+ "/wishlist/"); 
        		String file_dest_final = file_dest.toString();
        		
        		try {
        			copy_file(selectedWishPath,file_dest_final);
        			get_list_file();
        		} catch (FileNotFoundException e) {
        			e.printStackTrace();
        			Toast.makeText(this.getApplicationContext(), getString(R.string.import_error),
        					Toast.LENGTH_SHORT).show();
        		} catch (IOException e) {
        			Toast.makeText(this.getApplicationContext(), getString(R.string.import_error),
        					Toast.LENGTH_SHORT).show();
        			e.printStackTrace();
        		}
        	
        	 	        	
               	} else {
        		Toast.makeText(this.getApplicationContext(), getString(R.string.import_error_not_supp),
    					Toast.LENGTH_SHORT).show();
        	}            	 
        }}


/**
 * Opening the file read-only with RandomAccessFile proves it exists and is readable; a
 * FileNotFoundException leaves the result false. Only the last three characters are tested:
 * "/x/spesa.wis" passes and "/x/spesa.txt" fails. The dot before them is not checked, so a path
 * ending in "wis" without a dot also passes.
 */
public boolean is_ok_file_import(String nome_file_con){
	
	boolean is_file_ok = false; 
	
	try {
		
		File file_import = new File(nome_file_con);
		RandomAccessFile raf = new RandomAccessFile(file_import, "r");
		String path = file_import.toString();

		int len = path.length(); 
		char e = path.charAt(len-3);
		char x = path.charAt(len-2); 
		char t = path.charAt(len-1); 
		
		
 	if (e == 'w' && x == 'i' && t == 's')   {is_file_ok = true;} else { is_file_ok = false; }
		
		raf.close();
		
	} catch (FileNotFoundException e) {
		e.printStackTrace();
	} catch (IOException e) {
		
		e.printStackTrace();
	}	
	
	return is_file_ok; 
	
	
}

/**
 * Looks up the MediaStore DATA column for the Uri through managedQuery and reads the first row. A
 * content Uri with that column yields the stored file path.
 */
public String getPath(Uri uri) {
    String[] projection = {MediaStore.Images.Media.DATA};
    Cursor cursor = managedQuery(uri, projection, null, null, null);
    // A file URI, or a provider with no path in the DATA column, gives the URI's own path instead.
    int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
    if (column_index < 0) {
        return uri.getPath();
    }
    cursor.moveToFirst();
    String path = cursor.getString(column_index);
    return path != null ? path : uri.getPath();
}

//////////////// OPTION MENU


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean result=true;
	    
		switch (item.getItemId()) {
		    case R.id.menu_settings:
		    	
		    	// The launcher activity is brought up before SettingsActivity starts, so it sits
		    	// beneath the settings screen.
		    	restartFirstActivity();	
		    	startActivity(new Intent(this,SettingsActivity.class));
		        break;
		    case R.id.menu_import:
		    	// The chooser result arrives later, in onActivityResult, which refreshes again
		    	// after copying; this get_list_file call sees the folder as it is before the
		    	// import.
		    	open_default_file_ex();
		    	get_list_file();
		        break;
		    case R.id.menu_info:
		    	startActivity(new Intent(this,InfoActivity.class));
		        break;
		    // False lets the system handle menu items not listed here.
		    default:  result=false;
		    break;
		}
		return result;
	}

	
	/**
	 * Starts the app's launch intent with NEW_TASK and CLEAR_TOP. This clears any activities above
	 * the launcher activity in its task, so it is created again with the current theme.
	 */
	private void restartFirstActivity()
	{
	Intent i = getApplicationContext().getPackageManager().
	getLaunchIntentForPackage(getApplicationContext().getPackageName());
	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	startActivity(i);
	}
	
	
	//////// GESTIRE I TEMI 
		
	
			 
		protected void applytheme(){
			//retrieve preferences 
			pref_tema = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("thema_list", "0"));
				

			// On versions above Honeycomb, 0 picks the light style and 1 the dark one. Older
			// versions get the dark style for both values. Any other value leaves the default
			// theme unchanged. The preference is stored as a string, so it is parsed to an int
			// first.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB){
			
				if (pref_tema == 0){setTheme(R.style.AppTheme_chiaro);	}
				if (pref_tema == 1){setTheme(R.style.AppTheme_scuro);	}
			}else{
				if (pref_tema == 0){setTheme(R.style.AppTheme_scuro);	}
				if (pref_tema == 1){setTheme(R.style.AppTheme_scuro);	}
		}
	}

	
/* EXIT APP QUESTION */	
	
		@Override
		public void onBackPressed() {		
		    
					// super.onBackPressed is not called, so Back only closes the app through this
					// dialog's Yes button. No has a null listener and just dismisses the dialog.
					new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(getString(R.string.close_app_title))
					.setMessage(getString(R.string.close_app_desc))
					.setPositiveButton(getString(R.string.yes_str), new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {        	
					finish();
		    	}
		    })
	    
		    .setNegativeButton(getString(R.string.no_str), null)
		    .show();
		
		}
	
	
		
		/**
		 * Adds no behaviour to ArrayAdapter; it keeps the list it was built with in items,
		 * alongside handing it to the superclass.
		 */
		private class OrderAdapter extends ArrayAdapter<ext_list> {
			
			private ArrayList<ext_list> items;
			
			public OrderAdapter(Context context, int textViewResourceId, ArrayList<ext_list> items) {
					super(context, textViewResourceId, items);
					this.items = items;
			}
			
			
		}
	
	
}
