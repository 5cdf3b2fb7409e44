/*
 * Artist search screen: a one-page pager hosts a fragment with a name field and a country spinner.
 * Each edit or selection stores the filter in the static nombre and pais fields and calls
 * ControlInterfaz. ControlInterfaz filters on a worker thread, then swaps in the results list and
 * a new adapter on the UI thread. The activity, its fragment and those threads share state only
 * through static fields. Tapping a row puts that artist in Artista_Activity.artista before opening
 * it. The screen hides the tabs and banner, shows the bottom navigation, and reselects its MCs
 * item on each resume.
 */
package com.talrorel.barrasplus.gui.artistas;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Colores;
import com.talrorel.barrasplus._propiedades.Fuentes;
import com.talrorel.barrasplus._propiedades.Premium;
import com.talrorel.barrasplus.bussinessLogic.Artistas;
import com.talrorel.barrasplus.bussinessLogic.Paises_Ubicaciones;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones_Artistas;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.generales.Pais;
import com.talrorel.barrasplus.gui.MenuAPP;

import java.util.ArrayList;

/** Sección "MCs" del menú inferior: buscador de artistas por nombre y nacionalidad. Al pulsar uno
 * se abre Artista_Activity con él. */

public class Artistas_Activity extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener {
	
	/**
	 * The static fragment and the background callbacks reach the screen through this field, which
	 * is set in onCreate.
	 */
	public static Activity activity;
	public static FragmentManager fragmentManager;
	static BottomNavigationView navigation;
	public static ViewPager mViewPager;
	public static SectionsPagerAdapter mSectionsPagerAdapter;
	
	// Elementos del buscador y filtro actual (pais, nombre)
	static ListView listview;
	static ProgressBar loading;
	/**
	 * This holds the list currently on screen. The row click handler indexes it by position, so it
	 * is replaced on the UI thread together with the adapter.
	 */
	static ArrayList<Artista> artistas = new ArrayList<>();
	static Pais pais = new Pais();
	static String nombre = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		Colores.EstablecerTema(this, true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		activity = this;
		fragmentManager = getSupportFragmentManager();
		
		Premium.comprobarMostrarAnuncio(this);
		Premium.IncrementarNuevaActividad();
		Premium.ControlarBanner(this);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.setDrawerListener(toggle);
		toggle.syncState();
		
		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
		MenuAPP.addMenuItemInNavMenuDrawer(activity);
		
		try {
			mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
			mViewPager = (ViewPager) findViewById(R.id.container);
			mViewPager.setAdapter(mSectionsPagerAdapter);
			
			// With only one page the tabs are hidden, and the bottom navigation is shown instead.
			findViewById(R.id.tabs).setVisibility(View.GONE);
			
			navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation_view);
			navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
			navigation.setVisibility(View.VISIBLE);
			
			Premium.Comprobar_MostrarDialogoJGR(activity, getSupportFragmentManager());
			
			// The banner view is hidden on this screen.
			findViewById(R.id.adView_banner).setVisibility(View.GONE);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed() {
		try {
			DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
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
		// Reselects the MCs item after returning from another screen. setSelectedItemId also runs
		// the selection listener, so MenuAPP.MenuInferior receives this item here.
		navigation.setSelectedItemId(R.id.action_mcs);
	}
	
	/**
	 * Busca los artistas con el nombre y el país actuales en un hilo y los pone en el listview.
	 */
	private static void ControlInterfaz() {
		try {
			// The progress bar replaces the list until the search finishes. listview and loading
			// must already be assigned by the fragment before this runs.
			loading.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
			
			new Thread(new Runnable() {
				public void run() {
					try {
						// nombre and pais are read when the thread runs, not when ControlInterfaz
						// was called. Each call starts its own thread, so when several overlap,
						// whichever finishes last sets the list.
						final ArrayList<Artista> encontrados = Artistas.FiltroArtistas(Valoraciones.valoraciones, nombre, pais);
						// The adapter is built on the worker thread, and only attaching it happens
						// on the UI thread.
						final Valoraciones_Artistas.AdapterArtista_BatallasValoradas adapter = new Valoraciones_Artistas.AdapterArtista_BatallasValoradas(activity, encontrados, Valoraciones.valoraciones);
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									// Assigned in the same UI step as setAdapter, so a clicked
									// position always refers to the list being shown.
									artistas = encontrados;
									loading.setVisibility(View.GONE);
									listview.setVisibility(View.VISIBLE);
									listview.setAdapter(adapter);
									listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
											try {
												// The static is set before startActivity because
												// Artista_Activity reads it when it builds its
												// pages.
												Artista_Activity.artista = artistas.get(position);
												activity.startActivity(new Intent(activity, Artista_Activity.class));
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
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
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
			// This inflates the search page, the only page the adapter ever creates.
			View rootView = inflater.inflate(R.layout.artistas___main, container, false);
			try {
				Premium.comprobarMostrarAnuncio(activity);
				Premium.IncrementarNuevaTab();
				
				// Stored in statics so ControlInterfaz can reach them. This must happen before the
				// first search call below.
				listview = (ListView) rootView.findViewById(R.id.listview);
				loading = (ProgressBar) rootView.findViewById(R.id.loading);
				Spinner spinner_nacionalidad = (Spinner) rootView.findViewById(R.id.spinner_nacionalidad);
				EditText edittext_artista = (EditText) rootView.findViewById(R.id.edittext_artista);
				
				((TextView) rootView.findViewById(R.id.nombre_escrito)).setTypeface(Fuentes.nba_font);
				((TextView) rootView.findViewById(R.id.nacionalidad_escrito)).setTypeface(Fuentes.nba_font);
				edittext_artista.setTypeface(Fuentes.coffee);
				
				// The filter is reset each time the page view is created, matching the new empty
				// text field and the spinner at its first item.
				pais = new Pais();
				nombre = "";
				
				spinner_nacionalidad.setAdapter(new Paises_Ubicaciones.AdapterSpinner_Pais(activity));
				spinner_nacionalidad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						try {
							// The spinner position indexes paises_disponibles, so the spinner
							// adapter must list countries in that order. Spinner also reports the
							// first item once when laid out, which triggers a search in addition
							// to the initial load.
							pais = Paises_Ubicaciones.paises_disponibles.get(parent.getSelectedItemPosition());
							ControlInterfaz();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
				edittext_artista.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						try {
							// Every keystroke starts a new search with the full current text.
							nombre = s.toString();
							ControlInterfaz();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void afterTextChanged(Editable s) {
					}
				});
				
				//carga inicial
				ControlInterfaz();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return rootView;
		}
	}
	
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
			// A single page holds the whole search UI.
			return 1;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return "";
		}
	}
	
	/**
	 * Bottom menu taps are passed to MenuAPP.MenuInferior, whose return value tells the view
	 * whether to mark the item as selected.
	 */
	public BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
		
		@Override
		public boolean onNavigationItemSelected(MenuItem item) {
			return MenuAPP.MenuInferior(activity, item);
		}
	};
	
}
