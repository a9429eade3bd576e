package com.galvivia.whislist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one list file stored under /wishlist/ in external storage, one item per line, shown
 * as a multiple-choice checked list.
 */
public class ItemActivity extends Activity {

	final List<Integer> vet_ind_select = new ArrayList<Integer>();
	String nome_file;
	Button btnAddItem;
	Button btnDel_SelItem;
	Button btnSpeek;
	ListView lvCheckBox_item;
	private static final int REQUEST_CODE = 1234;

	String par_trov;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Bundle extras = getIntent().getExtras();
		// Everything, including the layout, is set up only when the starting intent carries
		// extras.
		if (extras != null) {
			nome_file = extras.getString("file_name");
			int pref_tema = extras.getInt("pref_tema");

			// setTheme must run before setContentView or it has no effect on the views; on SDK 11
			// and below both preference values give the dark theme.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
				if (pref_tema == 0)
					setTheme(R.style.AppTheme_chiaro);
				if (pref_tema == 1)
					setTheme(R.style.AppTheme_scuro);
			} else {
				if (pref_tema == 0)
					setTheme(R.style.AppTheme_scuro);
				if (pref_tema == 1)
					setTheme(R.style.AppTheme_scuro);
			}

			setContentView(R.layout.activity_item);
			btnAddItem = (Button) findViewById(R.id.btnAddIdem);
			btnDel_SelItem = (Button) findViewById(R.id.btnDel_SelIdem);
			btnSpeek = (Button) findViewById(R.id.btn_speek);

			// Drops the last four characters, so "libri.wis" gives "libri"; a name shorter than
			// four characters throws.
			String nome_file_no_ext = nome_file.substring(0, nome_file.length() - 4);

			setTitle(getString(R.string.title_activity_conc) + " " + nome_file_no_ext);

			List<String> listarray = get_item_in_vector(nome_file);

			get_item_to_video(listarray);

			btnAddItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					get_show_dialog_name();
					force_keybord();
				}
			});

			btnDel_SelItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					show_dialog_sure_del_select();
				}
			});

			btnSpeek.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// REQUEST_CODE ties this request to the check in onActivityResult.
					Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
					intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Voice recognition Demo...");
					// Avvio l'activity con un codice di ritorno
					startActivityForResult(intent, REQUEST_CODE);
				}
			});
		}
	}

	public void delete_all_item() {

		// Definisco una lista di elementi
		List<String> vet_def_item = new ArrayList<String>();

		int leng_vet = lvCheckBox_item.getCount();
		for (int i = 0; i < leng_vet; i++) {
			vet_def_item.add((String) lvCheckBox_item.getAdapter().getItem(i));
		}

		// Azzera il vettore
		vet_def_item.removeAll(vet_def_item);

		// Rimuovo il vecchio file in sd
		remove_file_list(nome_file);

		if (vet_def_item.size() == 0) {
			write_item_in_list("", nome_file);
		}

		get_item_to_video(vet_def_item);
	}

	public void show_dialog_sure() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(getString(R.string.pop_up_title_sure_single));
		alert.setMessage(getString(R.string.pop_up_msg_sure));

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				delete_all_item();
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
				return;
			}
		});

		alert.show();
	}

	public void show_dialog_sure_del_select() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(getString(R.string.pop_up_title_sure_single));
		alert.setMessage(getString(R.string.pop_up_msg_sure));

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				delete_select_item();
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
				return;
			}
		});

		alert.show();
	}

	public void delete_select_item() {

		// Definisco una lista di elementi
		List<String> vet_def_item = new ArrayList<String>();

		int leng_vet = lvCheckBox_item.getCount();
		for (int i = 0; i < leng_vet; i++) {
			// Unchecked rows are kept and checked ones are dropped; check states are read here
			// before get_item_to_video rebinds the adapter and clears them.
			if (!lvCheckBox_item.isItemChecked(i)) {
				vet_def_item.add((String) lvCheckBox_item.getAdapter().getItem(i));
			}
		}

		remove_file_list(nome_file);

		for (int j = 0; j < vet_def_item.size(); j++) {
			write_item_in_list(vet_def_item.get(j), nome_file);
		}

		// Se non ci sono elementi re-inserisco la stringa void.
		if (vet_def_item.size() == 0)
			write_item_in_list("", nome_file);

		get_item_to_video(vet_def_item);
	}

	public void empty_list(ArrayList<String> vet) {
		vet.removeAll(vet);
	}

	public int get_positem_lv_select() {
		int pos = lvCheckBox_item.getCheckedItemPosition();

		if (pos != AdapterView.INVALID_POSITION) {
			Toast.makeText(getBaseContext(), "Posizione errata seleziona eleme", Toast.LENGTH_SHORT).show();
		}

		return pos;
	}

	public String get_name_lv_select() {
		String nome = null;

		int pos = lvCheckBox_item.getCheckedItemPosition();

		if (pos != AdapterView.INVALID_POSITION) {
			nome = lvCheckBox_item.getItemAtPosition(pos).toString();
		} else {
			Toast.makeText(getApplicationContext(), getString(R.string.toast_select_list), Toast.LENGTH_SHORT).show();
		}
		return nome;
	}

	public String get_show_dialog_rename(String name, int pos) {
		String nome_mod = "";
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(getString(R.string.pop_up_title_list_rem));
		alert.setMessage(getString(R.string.pop_up_msg_list_ren));

		// Set an EditText view to get user input
		final EditText input = new EditText(this);
		alert.setView(input);
		input.setText(name);
		input.setSingleLine();
		input.selectAll();

		force_keybord();

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				Editable value_temp = input.getText();
				String nome_mod = value_temp.toString();

				List<String> vet_temp_item = get_item_in_vector(nome_file);

				// Inserisco la stringa nel file precisa posizione.
				vet_temp_item.add(pos, nome_mod);

				// Rimuovo la vecchia posizione
				vet_temp_item.remove(pos + 1);

				get_item_to_video(vet_temp_item);

				// Rimuovo il vecchio file in sd
				remove_file_list(nome_file);

				// Scrive file in sd
				write_list_in_file(vet_temp_item);

				force_keybord_close(input);
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
				force_keybord_close(input);
				return;
			}
		});

		alert.show();

		return nome_mod;
	}

	public void get_show_dialog_name() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(getString(R.string.pop_up_title_add_item));
		alert.setMessage(getString(R.string.pop_up_msg_add_item));

		// Set an EditText view to get user input
		final EditText input = new EditText(this);
		alert.setView(input);
		input.setSingleLine();
		input.requestFocus();

		force_keybord();

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				Editable value_temp = input.getText();
				// Input is trimmed, so blank text is refused and duplicates are found by exact,
				// case-sensitive match against the lines already in the file.
				String item_val = value_temp.toString().trim();

				// Verifico lunghezza stringa per controllare la correttezza
				// dell' inserimento
				if (!(item_val.length() == 0)) {
					add_item_in_list(item_val);
				} else {
					Toast.makeText(getBaseContext(), getString(R.string.toast_valid_item), Toast.LENGTH_SHORT).show();
				}

				force_keybord_close(input);
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
				force_keybord_close(input);
				return;
			}
		});

		alert.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Se il codice di ritorno è quello relativo al riconoscimento
		// vocale
		// e il risultato è andato a buon fine
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {

			// Recupero lista risultati
			final ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

			// Passa dati
			par_trov = matches.get(0);

			// The recognized phrase is stored unless the file already has it, also when the file
			// has no lines yet.
			add_item_in_list(par_trov);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// Typed and spoken items alike: appends the item and shows the list again, unless the file
	// already has that exact line.
	public void add_item_in_list(String item_val) {

		boolean trovato = false;

		List<String> elem_list = get_item_in_vector(nome_file);

		for (int i = 0; i < elem_list.size(); i++) {
			String nome = elem_list.get(i);

			if (nome.equals(item_val)) {
				trovato = true;
			}
		}
		if (trovato) {
			Toast.makeText(getBaseContext(), getString(R.string.toast_dup_item), Toast.LENGTH_SHORT).show();
		} else {

			// Passa lista dentro alla funzione e scrive il file
			write_item_in_list(item_val, nome_file);

			// Aggiorno lista item
			List<String> listarray = get_item_in_vector(nome_file);

			get_item_to_video(listarray);
		}
	}

	public void remove_file_list(String file_name) {

		// ##########################
		// Rimuovi il file precedente
		// ##########################
		File file_list_remove = new File(Environment.getExternalStorageDirectory() + "/wishlist/" + file_name);

		boolean delete = file_list_remove.delete();
		if (delete)
			Toast.makeText(getBaseContext(), "Delete OK : ", Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(getBaseContext(), "Error on delete : ", Toast.LENGTH_SHORT).show();
	}

	public void force_keybord_close(EditText input) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

	}

	public void force_keybord() {
		EditText input = null;
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(input, InputMethodManager.SHOW_FORCED);
	}

	public void get_item_to_video(List<String> lista) {

		lvCheckBox_item = (ListView) findViewById(R.id.lvCheckBoxItem);
		lvCheckBox_item.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		// Setting a new adapter drops all check states, so any step that reads checks must run
		// before this call.
		lvCheckBox_item.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, lista));
		// Scrolls to the end, where newly appended items appear.
		lvCheckBox_item.setSelection(lvCheckBox_item.getCount());
		lvCheckBox_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> av, View v, int pos, long id) {

				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {

					int len = av.getAdapter().getCount();

					for (int i = 0; i < len; i++) {
						View child = av.getChildAt(i - av.getFirstVisiblePosition()); // figli contati dalla prima voce a schermo
						if (child == null)
							continue; // voce non visibile a schermo
						if (lvCheckBox_item.isItemChecked(i))
							child.setBackgroundColor(Color.GRAY);
						else
							child.setBackgroundColor(Color.TRANSPARENT);

					}
				}
			}
		});
		// Metto la lista all'ul itimo elemento
		lvCheckBox_item.setSelection(lvCheckBox_item.getCount());

		// Long Press
		lvCheckBox_item.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> av, View v, int pos, long id) {

				// Testo della voce
				Object row = lvCheckBox_item.getItemAtPosition(pos);
				final String item_name = row.toString();

				onLongListItemClick(v, pos, item_name);

				if (!lvCheckBox_item.isItemChecked(pos)) {
					lvCheckBox_item.setItemChecked(pos, false);
				}
				// Returning true consumes the long press, so no item click follows.
				return true;
			}
		});
	}

	protected void onLongListItemClick(View v, final int pos, final String item_name) {

		// The menu order matches the indices 0, 1 and 2 tested in the handler, so change both
		// together.
		final CharSequence[] ListMenu = { "Rename", "Delete Select Item", "Delete All" };
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);

		alt_bld.setIcon(R.drawable.open);
		alt_bld.setTitle("Select one Digit");

		alt_bld.setAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.select_dialog_item, ListMenu), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				if (item == 0) {
					get_show_dialog_rename(item_name, pos);
				}
				if (item == 1) {
					// Deleting the checked items from this menu skips the confirmation dialog;
					// only "Delete All" asks first.
					delete_select_item();
				}
				if (item == 2) {
					show_dialog_sure();
				}
			}
		});
		AlertDialog alert = alt_bld.create();

		alert.show();
	}

	public List<String> get_item_in_vector(String nome_lista) {

		List<String> vet_str_file_sd = new ArrayList<String>();
		File file; // Variabile per lavorare con i file

		// ##########################################
		// ########## LETTURA DA FILE in sd #########
		// ##########################################

		try { // Provo ad aprire il file
			file = new File(Environment.getExternalStorageDirectory() + "/wishlist/" + nome_lista);

			// Mode "rw" creates the file when it is missing, so a new list reads as empty; on an
			// I/O error the lines read so far are returned.
			RandomAccessFile raf = new RandomAccessFile(file, "rw");
			raf.seek(0);
			// Inserisco il primo elemento in stringa
			String riga_item = raf.readLine();
			while (riga_item != null) {
				vet_str_file_sd.add(riga_item);
				riga_item = raf.readLine();
			}
			raf.close();

		} // Gestisco le possibili eccezioni
		catch (FileNotFoundException e) {
			e.printStackTrace();
		} // Il file può non esistere
		catch (IOException e) {
			e.printStackTrace();
		} // In fase di lettura possiamo riscontrare problemi di I/O

		return vet_str_file_sd;
	}

	public void write_item_in_list(String item, String list_name) {

		File file = new File(Environment.getExternalStorageDirectory() + "/wishlist/" + list_name);

		try {

			// Apre il file in append
			FileWriter f = new FileWriter(file, true);

			BufferedWriter p = new BufferedWriter(f);
			// A non-empty item gets a trailing newline so each entry stays on its own line; the
			// empty string writes nothing and only creates the file.
			if (!item.equals("")) {
				p.write(item + "\n");
			} else {
				p.write(item);
			}
			p.close();
			f.close();
		} // Gestisco le possibili eccezioni
		catch (IOException e) {
			e.printStackTrace();
		} // Gestisce errori di I/O

	}

	// Richiede il vettore degli item e gli scrive su file
	public void write_list_in_file(List<String> vet_temp_item) {
		// Each call appends, so the caller must remove the old file first or the list is
		// duplicated.
		for (int i = 0; i < vet_temp_item.size(); i++) {
			write_item_in_list(vet_temp_item.get(i), nome_file);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_item, menu);
		return true;
	}

}
