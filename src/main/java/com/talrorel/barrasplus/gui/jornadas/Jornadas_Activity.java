package com.talrorel.barrasplus.gui.jornadas;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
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
import com.talrorel.barrasplus.adapter.AdapterJornada;
import com.talrorel.barrasplus.bussinessLogic.FMS;
import com.talrorel.barrasplus.bussinessLogic.FMS_AdaptersSpinner;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.domain.fms.FMS_Jornada;
import com.talrorel.barrasplus.gui.MenuAPP;

import java.util.ArrayList;

/** Clase que gestiona la actividad en la que se muestran las jornadas de cada una de las competiciones.
 * Muestra un listado en el que aparecen los rivales de la jornada junto a los resultados.
 * Permite filtrar por competición, temporada y número específico de jornada. */

public class Jornadas_Activity  extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener {
	
	/**
	 * These fields are static so the static PlaceholderFragment and ControlInterfaz can reach them
	 * without an activity instance. Every onCreate overwrites them, so they refer to the most
	 * recently created activity and its views.
	 */
	public static Activity activity;
	public static ArrayList<FMS_Jornada> jornadas = new ArrayList<FMS_Jornada>();
	public static AdapterJornada adapterJornada;
	public static boolean control_menu_boolean = true;
	public static ListView listview;
	public static ProgressBar loading;
	public static FragmentManager fragmentManager;
	static BottomNavigationView navigation;
	
	public static Toolbar toolbar;
	public static TabLayout tabLayout;
	public static LinearLayout control_menu;
	/**
	 * The {@link ViewPager} that will host the section contents.
	 */
    public static ViewPager mViewPager;
	/**
	 * The {@link PagerAdapter} that will provide
	 * fragments for each of the sections. We use a
	 * {@link FragmentPagerAdapter} derivative, which will keep every
	 * loaded fragment in memory. If this becomes too memory intensive, it
	 * may be best to switch to a
	 * {@link FragmentStatePagerAdapter}.
	 */
	public static SectionsPagerAdapter mSectionsPagerAdapter;
	
	/**
	 * Método que crea la interfaz al inicio de la actividad. Cuando se abre esta actividad, se establece el
	 * BottomNavigationView como el elemento por defecto del menú. Establece visibilidad en varios publicitarios.
	 * Obtiene el ViewPager, se le asigna el adapter y se ponen distintos listeners.
	 * @param savedInstanceState  El último estado de la actividad
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Runs before super.onCreate and setContentView, so whatever it applies is in place before
		// the layout is inflated.
		Colores.EstablecerTema(this, true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Bloqueamos la orientación para que no aparezca en apaisado
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Must be assigned before MenuAPP.addMenuItemInNavMenuDrawer and the pager's fragment read
		// this static.
		activity = this;
		
		fragmentManager = getSupportFragmentManager();
		
		Premium.comprobarMostrarAnuncio(this);
		Premium.IncrementarNuevaActividad();
		Premium.ControlarBanner(this);
		
		//Toolbar
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		//DrawLayout y NavigationView
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.setDrawerListener(toggle);
		// syncState comes after the listener is set, so the toolbar icon matches the drawer's
		// starting state.
		toggle.syncState();
		
		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
		MenuAPP.addMenuItemInNavMenuDrawer(activity);
		
		//ViewPager
		try {
			// listview, loading, control_menu and the spinners stay null until the pager creates
			// the single PlaceholderFragment and its onCreateView runs.
			mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
			
			mViewPager = (ViewPager) findViewById(R.id.container);
			mViewPager.setAdapter(mSectionsPagerAdapter);
			
			findViewById(R.id.tabs).setVisibility(View.GONE);
			
			navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation_view);
			navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
			navigation.setVisibility(View.VISIBLE);
			
			Premium.Comprobar_MostrarDialogoJGR(activity, getSupportFragmentManager());
	
			// This runs after Premium.ControlarBanner, so the banner ends up hidden whatever that
			// call set, unless something earlier in this block threw.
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
			// An open drawer is closed first. Back only leaves the activity when the drawer is
			// already closed.
			if (drawer.isDrawerOpen(GravityCompat.START)) {
				drawer.closeDrawer(GravityCompat.START);
			} else {
				super.onBackPressed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Método que se ejecuta al seleccionar un item del navigation drawer
	 */
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		return MenuAPP.onNavigationItemSelected(item, this);
	}
	
	/**
	 * Método que se ejecuta al reanudar la actividad. Se mantiene la UI coherente al actualizar el
	 * menú conforme a la parte de la aplicación en la que estemos.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MenuAPP.addMenuItemInNavMenuDrawer(activity);
		// This reads navigation, so it relies on onCreate having reached its assignment.
		// Re-selecting this item keeps the bottom bar on this screen after returning from another
		// one.
		navigation.setSelectedItemId(R.id.action_jornadas);
	}
	
	/** Número del último filtrado lanzado: solo ese pone su resultado en la interfaz. */
	private static int filtrado = 0;

	/**
	 * Función principal de la actividad en la que de realiza el filtrado de jornadas y se controla la
	 * interfaz con los elementos visuales.
	 */
	private static void ControlInterfaz()   {
		try{
			final int este_filtrado = ++filtrado;
			//Inicializamos la lista de jornadas
			jornadas.clear();
			//Ponemos la imagen de loading
			loading.setVisibility(View.VISIBLE);
			//Ocultamos el listview de resultados
			listview.setVisibility(View.GONE);
		
			// Filtering and building the adapter happen off the UI thread. Only the view changes
			// go through runOnUiThread, since views may only be touched from the UI thread.
			new Thread(new Runnable() {
				public void run() {
					try {
						
						// Filtramos para conseguir las jornadas coincidentes
						final ArrayList<FMS_Jornada> jornadas_filtradas = FMS.FiltroJornadas(FMS_AdaptersSpinner.fms_competicion, FMS_AdaptersSpinner.edicion_fms, FMS_AdaptersSpinner.jornada);
						// Generalmente no es mala idea cargar el adapter en el hilo y luego ponerlo en el hilo UI
						final AdapterJornada adapter=new AdapterJornada(activity, jornadas_filtradas, Valoraciones.valoraciones);
						activity.runOnUiThread(new Runnable()
						{
							@Override
							public void run() {
								try{
									// Un filtrado lanzado después ya pondrá el suyo: este se descarta
									if (este_filtrado != filtrado) return;
									jornadas = jornadas_filtradas;
									adapterJornada = adapter;
									//Quitamos la imagen de loading
									loading.setVisibility(View.GONE);
									//Mostramos el listview de resultados
									listview.setVisibility(View.VISIBLE);
									listview.setAdapter(adapterJornada);
									listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

											try {
												// Cogemos la jornada FMS y la ponemos en la estática. Después, iniciamos la siguiente
												// actividad, que puede acceder a la jornada cogiéndola de la estática.
												Jornada_Activity.jornadaFMS = jornadas.get(position);
												activity.startActivity(new Intent(activity, Jornada_Activity.class));
											} catch (Exception e) {
												e.printStackTrace();
											}

										}
									});
								}catch (Exception e){
									e.printStackTrace();
								}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Static so the framework can recreate it without an enclosing activity. It reaches the
	 * activity only through the static fields.
	 */
	public static class PlaceholderFragment extends Fragment {
		private static final String ARG_SECTION_NUMBER = "section_number";
		
		public static PlaceholderFragment newInstance(int sectionNumber) {
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}
		
		/**
		 * Método que crea el Fragment que contiene el listado de jornadas y los spinners de filtrado.
		 * Se obtienen los elementos del layout, se lanza la función principal de filtrado y se
		 * establecen los listeners.
		 * @param inflater  Objeto a través del que se consiguen los elementos de la interfaz
		 * @param container ViewGroup que contiene todos los elementos de la interfaz
		 * @param savedInstanceState  El último estado de la actividad
		 * @return  El fragment creado
		 */
		@Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
		                                   Bundle savedInstanceState) {
			try {
				
				Premium.comprobarMostrarAnuncio(activity);
				Premium.IncrementarNuevaTab();
				getArguments().getInt(ARG_SECTION_NUMBER);
				View rootView = inflater.inflate(R.layout.jornadas___main, container, false);
				
				((TextView)rootView.findViewById(R.id.seleccionar_escrito)).setTypeface(Fuentes.nba_font);
				
				listview = (ListView)rootView.findViewById(R.id.listview);
				
				FMS_AdaptersSpinner.spinner_competicion = (Spinner) rootView.findViewById(R.id.spinner_competicion);
				FMS_AdaptersSpinner.spinner_temporadas = (Spinner) rootView.findViewById(R.id.spinner_temporadas);
				FMS_AdaptersSpinner.spinner_jornadas = (Spinner) rootView.findViewById(R.id.spinner_jornadas);
				
				//Obtenemos el control_menu y la imagen de loading
				control_menu = (LinearLayout)rootView.findViewById(R.id.control_menu);
				control_menu_boolean = true;
				loading = (ProgressBar)rootView.findViewById(R.id.loading);
				
				// This first load runs before the spinners get their adapters, so it uses whatever
				// filter values FMS_AdaptersSpinner already holds.
				ControlInterfaz();
				
				FMS_AdaptersSpinner.AdapterSpinners_1(activity);
				
				//Ponemos el listener del spinner para que al seleccionar ejecute la función que ejecuta los filtros.
				FMS_AdaptersSpinner.spinner_jornadas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						try {
							// The jornada filter is the position index, starting at 0 for the
							// first entry.
							FMS_AdaptersSpinner.jornada = parent.getSelectedItemPosition();
							
							ControlInterfaz();
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
					
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
				
				FMS_AdaptersSpinner.spinner_competicion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						try {
							// fms_competicions must be in the same order as the spinner's entries.
							// The filter starts before AdapterSpinners_2 runs, so it uses the
							// edition and jornada held from before.
							FMS_AdaptersSpinner.fms_competicion = FMS_AdaptersSpinner.fms_competicions.get(parent.getSelectedItemPosition());
							
							ControlInterfaz();
							FMS_AdaptersSpinner.AdapterSpinners_2(activity);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
					
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
				
				FMS_AdaptersSpinner.spinner_temporadas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						try {
							// ediciones must be in the same order as the spinner's entries. As
							// with competitions, the filter starts before AdapterSpinners_3 runs.
							FMS_AdaptersSpinner.edicion_fms = FMS_AdaptersSpinner.ediciones.get(parent.getSelectedItemPosition());
							
							ControlInterfaz();
							FMS_AdaptersSpinner.AdapterSpinners_3(activity);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
					
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
			
			return rootView;
			
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Reached only if building the full view threw. In that case a fragment_listview
			// layout is shown instead.
			return inflater.inflate(R.layout.fragment_listview, container, false);
		}
	}
	
	/**
	 * Clase definida para el uso de ViewPager. Gestiona el SectionsPagerAdapter que se utilizará
	 * en el mViewPager.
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
			// Una sola página
			return 1;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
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
