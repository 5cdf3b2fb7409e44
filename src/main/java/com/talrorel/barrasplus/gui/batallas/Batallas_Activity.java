/*
 * Browses battles in three tabs: a search by two artist names, competition, season, round and
 * order; the pending battles; and a calendar by days, weeks or months. Every tab fills its list
 * through ControlInterfaz, which fetches the battles on a background thread. MostrarBatallas then
 * posts an adapter to the UI thread, and tapping a rated battle stores it in
 * Batalla_Activity.valoracionBatalla and opens that activity. The filter state lives in static
 * fields here and in FMS_AdaptersSpinner and Calendario, so it outlives fragment recreation and is
 * shared between the UI listeners and the worker thread. The tab views read these statics when
 * they are built, and the listeners write them before each load.
 */
package com.talrorel.barrasplus.gui.batallas;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Colores;
import com.talrorel.barrasplus._propiedades.Fuentes;
import com.talrorel.barrasplus._propiedades.Premium;
import com.talrorel.barrasplus.adapter.AdapterBatalla;
import com.talrorel.barrasplus.bussinessLogic.Calendario;
import com.talrorel.barrasplus.bussinessLogic.FMS;
import com.talrorel.barrasplus.bussinessLogic.FMS_AdaptersSpinner;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.fms.FMS_Batalla;
import com.talrorel.barrasplus.gui.MenuAPP;

import java.util.ArrayList;
import java.util.Date;

/** Clase que gestiona la actividad de las batallas: el buscador (artistas, competición, temporada, jornada
 * y orden), las batallas pendientes y el calendario por días, semanas o meses. */

public class Batallas_Activity extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener {
	
	/**
	 * Set in onCreate and used by the static fragment and by the worker thread. It holds the most
	 * recently created instance.
	 */
	public static Activity activity;
	/** Fecha desde la que Calendario.InicialiarDiasParaMostar elige los periodos que se muestran. */
	public static Date Date = new Date();
	// Filtro del buscador, se coge de la vista al pulsar BUSCAR
	public static String nombreArtista1 = "";
	public static String nombreArtista2 = "";
	/**
	 * True means ascending order. The order switch on screen shows the opposite value.
	 */
	public static boolean sentidoAscendente = true;
	/**
	 * Static so onResume can reach it. It is reassigned on each onCreate.
	 */
	static BottomNavigationView navigation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The theme is applied before super.onCreate and setContentView so that the inflated views
		// take it.
		Colores.EstablecerTema(this, true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Bloqueamos la orientación para que no aparezca en apaisado
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Assigned before the pager is built, because the fragments use this field.
		activity = this;
		
		Premium.comprobarMostrarAnuncio(this);
		Premium.IncrementarNuevaActividad();
		Premium.ControlarBanner(this);
		
		//Toolbar
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		//DrawLayout y NavigationView
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.setDrawerListener(toggle);
		// syncState makes the toolbar toggle icon match the drawer's current state.
		toggle.syncState();
		
		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
		// Also called again in onResume, every time the screen comes back.
		MenuAPP.addMenuItemInNavMenuDrawer(activity);
		
		//ViewPager y pestañas
		try {
			ViewPager mViewPager = (ViewPager) findViewById(R.id.container);
			mViewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
			
			((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(mViewPager);
			
			navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation_view);
			navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
			// The same activity_main layout is used by Batalla_Activity, which hides this bar.
			// Here it is made visible.
			navigation.setVisibility(View.VISIBLE);
			
			Premium.Comprobar_MostrarDialogoJGR(activity, getSupportFragmentManager());
			
			findViewById(R.id.adView_banner).setVisibility(View.GONE);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Método que sobreescribe la funcionalidad del botón back
	 */
	@Override
	public void onBackPressed() {
		try {
			DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
			// Back first closes an open drawer. Only a press made with the drawer closed leaves
			// the activity.
			if (drawer.isDrawerOpen(GravityCompat.START)) {
				drawer.closeDrawer(GravityCompat.START);
			} else {
				super.onBackPressed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		return MenuAPP.onNavigationItemSelected(item, this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MenuAPP.addMenuItemInNavMenuDrawer(activity);
		// setSelectedItemId also invokes mOnNavigationItemSelectedListener, so
		// MenuAPP.MenuInferior runs with the battles item on every resume.
		navigation.setSelectedItemId(R.id.action_batallas);
	}
	
	/**
	 * Consigue en un hilo las batallas de la página (0 buscador, 1 pendientes, 2 calendario) y las muestra
	 * en su listview.
	 */
	private static void ControlInterfaz(final View view, final int pagina) {
		try {
			// Loading stays shown and the list hidden until MostrarBatallas reverses both on the
			// UI thread.
			view.findViewById(R.id.loading).setVisibility(View.VISIBLE);
			view.findViewById(R.id.listview).setVisibility(View.GONE);
			
			// Each call starts its own thread and nothing cancels an earlier one, so the list ends
			// up showing whichever result is posted last.
			new Thread(new Runnable() {
				public void run() {
					try {
						// The list starts empty, so a page number other than 0, 1 or 2 shows an
						// empty list.
						ArrayList<FMS_Batalla> batallas = new ArrayList<FMS_Batalla>();
						// FiltroBatallas ordena la lista que recibe, por eso se le pasa una copia
						if (pagina == 0) batallas = FMS.FiltroBatallas(new ArrayList<ValoracionBatalla>(Valoraciones.valoraciones), nombreArtista1, nombreArtista2,
								FMS_AdaptersSpinner.fms_competicion, FMS_AdaptersSpinner.edicion_fms, FMS_AdaptersSpinner.jornada, sentidoAscendente);
						if (pagina == 1) batallas = FMS.BatallasPendientes();
						// The calendar uses Calendario.indiceDiasParaMostar, which the date
						// spinner listener sets just before calling here.
						if (pagina == 2) batallas = FMS.BatallasDesdeJornadas(Calendario.Eventos(Calendario.indiceDiasParaMostar));
						// MostrarBatallas receives the static activity, meaning the latest created
						// instance.
						MostrarBatallas(activity, view, batallas);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Pone las batallas en el listview de la vista (con su "loading") y, al pulsar una que tenga valoración,
	 * abre Batalla_Activity con ella. Se puede llamar desde un hilo: lo visual va por runOnUiThread.
	 */
	public static void MostrarBatallas(final Activity activity, final View view, final ArrayList<FMS_Batalla> batallas) {
		// The adapter is built on the calling thread, which may be the worker. Only the view
		// changes are posted to the UI thread.
		final AdapterBatalla adapterBatalla = new AdapterBatalla(activity, batallas);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					view.findViewById(R.id.loading).setVisibility(View.GONE);
					ListView listview = (ListView) view.findViewById(R.id.listview);
					listview.setVisibility(View.VISIBLE);
					listview.setAdapter(adapterBatalla);
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							try {
								// The position indexes the same final list given to the adapter.
								// The static value is overwritten before the id check, so even a
								// battle without a rating replaces it, although nothing opens.
								Batalla_Activity.valoracionBatalla = Valoraciones.ConseguirValoracion(batallas.get(position));
								//No mostrar valoraciones que no existan
								if (Batalla_Activity.valoracionBatalla.id > -1)
									activity.startActivity(new Intent(activity, Batalla_Activity.class));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public static class PlaceholderFragment extends Fragment {
		private static final String ARG_SECTION_NUMBER = "section_number";
		
		public static PlaceholderFragment newInstance(int sectionNumber) {
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}
		
		@Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
		                                   Bundle savedInstanceState) {
			try {
				Premium.comprobarMostrarAnuncio(activity);
				Premium.IncrementarNuevaTab();
				// The page index follows SectionsPagerAdapter: 0 search, 1 pending, 2 calendar.
				int pagina = getArguments().getInt(ARG_SECTION_NUMBER);
				
				// PENDIENTES
				if (pagina == 1) {
					View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
					// The pending list starts loading as soon as its view is created.
					ControlInterfaz(rootView, 1);
					return rootView;
				}
				
				// CALENDARIO: el periodo (modo 0 días, 1 semanas, 2 meses) rellena el spinner de fechas
				if (pagina == 2) {
					final View rootView = inflater.inflate(R.layout.batallas___calendario, container, false);
					final Spinner spinner_fecha = (Spinner) rootView.findViewById(R.id.spinner_fecha);
					Spinner spinner_periodo = (Spinner) rootView.findViewById(R.id.spinner_periodo);
					spinner_periodo.setAdapter(new ArrayAdapter<String>(activity, R.layout.item_spinner_texto, R.id.textview, new String[]{"DÍAS", "SEMANAS", "MESES"}));
					// Setting an adapter on a Spinner reports its initial selection, position 0,
					// so the calendar first loads in days mode without any user action.
					spinner_periodo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							try {
								Calendario.modo = position;
								// Recomputes Calendario.DiasParaMostar and indiceDiasParaMostar
								// for the new mode.
								Calendario.InicialiarDiasParaMostar();
								ArrayList<String> fechas = new ArrayList<String>();
								// Each period becomes one text entry, so the positions in
								// spinner_fecha equal the indexes in DiasParaMostar.
								for (Date fecha : Calendario.DiasParaMostar)
									fechas.add(Calendario.FechaEscrita(fecha));
								spinner_fecha.setAdapter(new ArrayAdapter<String>(activity, R.layout.item_spinner_texto, R.id.textview, fechas));
								// Sin periodos (-1) no hay selección que cargue la lista: se vacía
								if (Calendario.indiceDiasParaMostar > -1)
									spinner_fecha.setSelection(Calendario.indiceDiasParaMostar);
								else
									((ListView) rootView.findViewById(R.id.listview)).setAdapter(null);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
					spinner_fecha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							// The index is stored before ControlInterfaz because the worker thread
							// reads it from Calendario.
							Calendario.indiceDiasParaMostar = position;
							ControlInterfaz(rootView, 2);
						}
						
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
					return rootView;
				}
				
				// BUSCADOR
				final View rootView = inflater.inflate(R.layout.batallas___main, container, false);
				((TextView) rootView.findViewById(R.id.seleccionar_escrito)).setTypeface(Fuentes.nba_font);
				final EditText artista1 = (EditText) rootView.findViewById(R.id.artista1);
				final EditText artista2 = (EditText) rootView.findViewById(R.id.artista2);
				final Switch orden = (Switch) rootView.findViewById(R.id.orden);
				// The fields are restored from the statics so a recreated search tab shows the
				// last filter used. The switch is inverted from sentidoAscendente.
				artista1.setText(nombreArtista1);
				artista2.setText(nombreArtista2);
				orden.setChecked(!sentidoAscendente);
				
				Button buscar = (Button) rootView.findViewById(R.id.button_buscar);
				buscar.setTypeface(Fuentes.hardcore_poster);
				buscar.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						try {
							// The names are saved only here, so a search started by the spinners
							// uses the names from the last BUSCAR press.
							nombreArtista1 = artista1.getText().toString();
							nombreArtista2 = artista2.getText().toString();
							// Marcado: las más antiguas primero
							sentidoAscendente = !orden.isChecked();
							ControlInterfaz(rootView, 0);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				
				// AdapterSpinners_1 to AdapterSpinners_3 receive only the activity, so these
				// static spinner fields must be set before they are called.
				FMS_AdaptersSpinner.spinner_competicion = (Spinner) rootView.findViewById(R.id.spinner_competicion);
				FMS_AdaptersSpinner.spinner_temporadas = (Spinner) rootView.findViewById(R.id.spinner_temporadas);
				FMS_AdaptersSpinner.spinner_jornadas = (Spinner) rootView.findViewById(R.id.spinner_jornadas);
				FMS_AdaptersSpinner.AdapterSpinners_1(activity);
				
				// Competición y temporada rehacen los spinners de debajo; el de jornadas, que se vuelve a
				// seleccionar siempre después (también al abrir), es el que lanza el filtro.
				AdapterView.OnItemSelectedListener filtro = new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						try {
							if (parent.getId() == R.id.spinner_competicion) {
								// The position is used as an index into fms_competicions, so that
								// list must be in the same order as the spinner. The same applies
								// to ediciones at the season spinner.
								FMS_AdaptersSpinner.fms_competicion = FMS_AdaptersSpinner.fms_competicions.get(position);
								FMS_AdaptersSpinner.AdapterSpinners_2(activity);
							}
							if (parent.getId() == R.id.spinner_temporadas) {
								FMS_AdaptersSpinner.edicion_fms = FMS_AdaptersSpinner.ediciones.get(position);
								FMS_AdaptersSpinner.AdapterSpinners_3(activity);
							}
							if (parent.getId() == R.id.spinner_jornadas) {
								// The round is stored as its spinner position. For example, the
								// first entry stores jornada 0.
								FMS_AdaptersSpinner.jornada = position;
								ControlInterfaz(rootView, 0);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					public void onNothingSelected(AdapterView<?> parent) {
					}
				};
				// One listener serves all three spinners and tells them apart by the parent view's
				// id.
				FMS_AdaptersSpinner.spinner_competicion.setOnItemSelectedListener(filtro);
				FMS_AdaptersSpinner.spinner_temporadas.setOnItemSelectedListener(filtro);
				FMS_AdaptersSpinner.spinner_jornadas.setOnItemSelectedListener(filtro);
				
				return rootView;
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return inflater.inflate(R.layout.fragment_listview, container, false);
		}
	}
	
	/**
	 * Three fixed pages whose order matches the page numbers used in PlaceholderFragment.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {
		
		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position) {
			return PlaceholderFragment.newInstance(position);
		}
		
		@Override
		public int getCount() {
			return 3;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			// Titles follow the page order. Any other index gets an empty title.
			if (position == 0) return "BUSCAR";
			if (position == 1) return "PENDIENTES";
			if (position == 2) return "CALENDARIO";
			return "";
		}
	}
	
	/**
	 * Método que selecciona el elemento que se pulsa para navegar
	 */
	public BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
		
		@Override
		public boolean onNavigationItemSelected(MenuItem item) {
			return MenuAPP.MenuInferior(activity, item);
		}
	};
	
}
