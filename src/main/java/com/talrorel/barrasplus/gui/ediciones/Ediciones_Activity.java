/*
 * onCreate builds the toolbar, the drawer, a two-tab ViewPager and the bottom bar, whose
 * selections go to MenuAPP.MenuInferior. Each tab fragment loads its editions on a background
 * thread, then attaches the adapter and click listener on the UI thread. A tap stores the edition
 * in Edicion_Activity.edicionFMS before starting Edicion_Activity, which reads it from there. The
 * static fields hold the objects of the instance created last, so the static fragment and onResume
 * can reach them. onResume relies on navigation having been set in onCreate.
 */
package com.talrorel.barrasplus.gui.ediciones;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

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
import com.talrorel.barrasplus._propiedades.Premium;
import com.talrorel.barrasplus.adapter.AdapterEdicionFMS;
import com.talrorel.barrasplus.bussinessLogic.FMS;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.domain.fms.FMS_Edicion;
import com.talrorel.barrasplus.gui.MenuAPP;

import java.util.ArrayList;

/** Sección "Ediciones" del menú inferior: las ediciones en curso y todas las empezadas. Al pulsar
 * una se abre Edicion_Activity con ella. */

public class Ediciones_Activity extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener {
	
	/**
	 * Used by the static fragment for the ad check, the adapter context, runOnUiThread and
	 * startActivity.
	 */
	public static Activity activity;
	public static FragmentManager fragmentManager;
	/**
	 * Assigned inside onCreate's try block; onResume uses it to mark the Ediciones item.
	 */
	static BottomNavigationView navigation;
	public static ViewPager mViewPager;
	public static SectionsPagerAdapter mSectionsPagerAdapter;
	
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
			// The adapter is set before the TabLayout is linked on the next line, because
			// setupWithViewPager builds its tabs from the adapter's page titles.
			mViewPager.setAdapter(mSectionsPagerAdapter);
			((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(mViewPager);
			
			navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation_view);
			// The listener is an instance field, initialised when the object is constructed, so it
			// already exists here.
			navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
			// activity_main is shared; the edition-list and ranking screens hide this bar, while
			// this section shows it.
			navigation.setVisibility(View.VISIBLE);
			
			Premium.Comprobar_MostrarDialogoJGR(activity, getSupportFragmentManager());
			
			// Hidden after ControlarBanner ran above, so the banner stays hidden on this screen
			// whatever that call did.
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
		// Reselecting the Ediciones item on each resume keeps the bottom bar highlight correct
		// after the user returns from another section.
		navigation.setSelectedItemId(R.id.action_ediciones);
	}
	
	/**
	 * Pestaña 0: las ediciones en curso. Pestaña 1: todas las empezadas, de la más reciente a la
	 * más antigua.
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
		
		@Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
		                                   Bundle savedInstanceState) {
			final View view = inflater.inflate(R.layout.fragment_listview, container, false);
			try {
				// Either 0 or 1, the page position given by SectionsPagerAdapter.getItem.
				final int pos = getArguments().getInt(ARG_SECTION_NUMBER);
				Premium.comprobarMostrarAnuncio(activity);
				Premium.IncrementarNuevaTab();
				
				final ListView listview = (ListView) view.findViewById(R.id.listview);
				
				// The editions are fetched off the UI thread; the list views are touched only
				// inside runOnUiThread below.
				new Thread(new Runnable() {
					public void run() {
						try {
							// Position 0 takes the active editions; any other position takes the
							// started ones.
							final ArrayList<FMS_Edicion> ediciones = (pos == 0) ? FMS.EdicionesActivas(true) : FMS.EdicionesEmpezadas(true);
							final AdapterEdicionFMS adapterEdicionFMS = new AdapterEdicionFMS(activity, ediciones, Valoraciones.valoraciones);
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									try {
										// The loading view is hidden only when loading succeeded;
										// an error in the thread leaves it visible.
										view.findViewById(R.id.loading).setVisibility(View.GONE);
										listview.setAdapter(adapterEdicionFMS);
										listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
											@Override
											public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
												try {
													// Edicion_Activity reads this static field, so it is
													// set before the start; position indexes the same
													// captured list the adapter shows.
													Edicion_Activity.edicionFMS = ediciones.get(position);
													activity.startActivity(new Intent(activity, Edicion_Activity.class));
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
			return view;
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
			// Two pages, matching the pos == 0 check in the fragment and the titles below.
			return 2;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			// Any position other than 0 gets the second title.
			if (position == 0) return "EN CURSO";
			return "TODAS";
		}
	}
	
	public BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
		
		@Override
		public boolean onNavigationItemSelected(MenuItem item) {
			// The returned value tells the bar whether to show the tapped item as selected.
			return MenuAPP.MenuInferior(activity, item);
		}
	};
	
}
