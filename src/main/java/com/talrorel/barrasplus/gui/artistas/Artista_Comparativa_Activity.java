/*
 * Shows a side-by-side statistics comparison between the artist held in Artista_Activity.artista
 * and a second artist picked in a search dialog. onCreate builds the toolbar, the drawer and a
 * one-page ViewPager. The page's PlaceholderFragment reads Valoraciones.valoraciones and fills
 * every section of the comparison layout, with CargarInterfazModalidad filling each per-mode table
 * row. In the dialog, typing a name or choosing a country calls ControlInterfaz, which filters
 * artists on a background thread and posts the list back to the UI thread. Tapping a result stores
 * it in the static artista2 and starts this activity, which then reads it while building its page.
 */
package com.talrorel.barrasplus.gui.artistas;

import android.app.Activity;
import android.app.Dialog;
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Colores;
import com.talrorel.barrasplus._propiedades.Fuentes;
import com.talrorel.barrasplus._propiedades.Premium;
import com.talrorel.barrasplus.bussinessLogic.Artistas;
import com.talrorel.barrasplus.bussinessLogic.Paises_Ubicaciones;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones_Artistas;
import com.talrorel.barrasplus.bussinessLogic._Aux_Imagenes;
import com.talrorel.barrasplus.dataAccess.FuncionesAuxiliares_TratamientoDatos;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.fms.FMS_Batalla;
import com.talrorel.barrasplus.domain.generales.Pais;
import com.talrorel.barrasplus.gui.MenuAPP;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * The static fields below are how the static nested fragment classes reach the current activity
 * and the chosen rival.
 */
public class Artista_Comparativa_Activity extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener {

	/**
	 * The {@link ViewPager} that will host the section contents.
	 */
	public static ViewPager mViewPager;

	/**
	 * Kept static so code outside the activity instance can reach the fragment manager; onCreate
	 * overwrites it on each creation.
	 */
	public static FragmentManager fragmentManager;
	/**
	 * onCreate sets this; the comparison page reads it to load photos and for Premium calls, and
	 * onResume passes it to the menu helper.
	 */
	public static Activity activity;
	/**
	 * The pager adapter of the latest created instance; onCreate replaces it each time.
	 */
	public static SectionsPagerAdapter mSectionsPagerAdapter;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		Colores.EstablecerTema( this, true );
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_main );
		// The screen is locked to portrait.
		setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
		activity                = this;
		fragmentManager = getSupportFragmentManager();

		Premium.comprobarMostrarAnuncio( activity );
		Premium.IncrementarNuevaActividad();
		Premium.ControlarBanner( activity );

		Toolbar toolbar = (Toolbar) findViewById( R.id.toolbar );
		setSupportActionBar( toolbar );
		DrawerLayout drawer = (DrawerLayout) findViewById( R.id.drawer_layout );

		// The toggle links the toolbar's hamburger button to the drawer; syncState below sets the
		// icon to match the drawer's current open or closed state.
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close );
		drawer.setDrawerListener( toggle );
		toggle.syncState();

		NavigationView navigationView = (NavigationView) findViewById( R.id.nav_view );
		navigationView.setNavigationItemSelectedListener( this );
		// Adds the app's dynamic menu entries to the drawer; onResume calls this again so the
		// entries are added again when the user returns.
		MenuAPP.addMenuItemInNavMenuDrawer( activity );

		try {
			mSectionsPagerAdapter = new SectionsPagerAdapter( getSupportFragmentManager() );

			// The pager has exactly one page, so the tab strip and bottom navigation from the
			// shared layout are hidden rather than left empty.
			mViewPager = (ViewPager) findViewById( R.id.container );
			mViewPager.setAdapter( mSectionsPagerAdapter );
			findViewById( R.id.tabs ).setVisibility( View.GONE );
			findViewById( R.id.bottom_navigation_view ).setVisibility( View.GONE );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		try {
			// A first Back press only closes an open drawer; the activity finishes only when the
			// drawer is already closed.
			DrawerLayout drawer = (DrawerLayout) findViewById( R.id.drawer_layout );
			if ( drawer.isDrawerOpen( GravityCompat.START ) ) {
				drawer.closeDrawer( GravityCompat.START );
			} else {
				super.onBackPressed();
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings( "StatementWithEmptyBody" )
	@Override
	public boolean onNavigationItemSelected( MenuItem item ) {
		// Drawer item handling is delegated to MenuAPP with this activity as context.
		return MenuAPP.onNavigationItemSelected( item, this );
	}

	/**
	 * Serves the single comparison page; getCount returns 1, so getItem is only asked for position
	 * 0.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter( FragmentManager fm ) {
			super( fm );
		}

		@Override
		public Fragment getItem( int position ) {
			return PlaceholderFragment.newInstance( position );
		}

		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public CharSequence getPageTitle( int position ) {
			// With the tab strip hidden, the page title is never shown, so an empty string is
			// returned.
			return "";
		}
	}

	/**
	 * Static nested class, so it has no reference to its activity and uses the static activity
	 * field instead.
	 */
	public static class PlaceholderFragment extends Fragment {

		private static final String ARG_SECTION_NUMBER = "section_number";
		public PlaceholderFragment() {}

		public static PlaceholderFragment newInstance( int sectionNumber ) {
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putInt( ARG_SECTION_NUMBER, sectionNumber );
			fragment.setArguments( args );
			return fragment;
		}

		@Override
		public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
			// attachToRoot is false because the ViewPager adds the returned view itself.
			View rootView = inflater.inflate( R.layout.artistas_artista_comparativa, container, false );
			try {
				// Each time the page is built it again runs the Premium ad check and counts a new
				// tab.
				Premium.comprobarMostrarAnuncio( activity );
				Premium.IncrementarNuevaTab();

				// The first artist comes from Artista_Activity's static field, and the rival from
				// this class's static artista2, which the dialog's click handler sets before
				// starting this activity.
				Artista artista = Artista_Activity.artista;
				// Copies the global ratings list into a local list, and every statistic on the
				// page is computed from this copy.
				ArrayList<ValoracionBatalla> valoraciones = new ArrayList<>();
				valoraciones.addAll( Valoraciones.valoraciones );

				// Each section has its own try block, so an exception in one section leaves the
				// sections already filled in place and the later ones are still attempted.
				try {
					( (TextView) rootView.findViewById( R.id.nombre1_1 ) ).setText( artista.nombre_artistico );
					( (TextView) rootView.findViewById( R.id.nombre1_1 ) ).setTypeface( Fuentes.coffee );
					_Aux_Imagenes.CargarFotoArtista( activity, artista, (CircleImageView) rootView.findViewById( R.id.fotoArtista1 ) );

					( (TextView) rootView.findViewById( R.id.nombre2_1 ) ).setText( artista2.nombre_artistico );
					( (TextView) rootView.findViewById( R.id.nombre2_1 ) ).setTypeface( Fuentes.coffee );
					_Aux_Imagenes.CargarFotoArtista( activity, artista2, (CircleImageView) rootView.findViewById( R.id.fotoArtista2 ) );
				} catch ( Exception e ) {
					e.printStackTrace();
				}

				try {
					TextView nombre = (TextView) rootView.findViewById( R.id.nombre1_mc1 );
					nombre.setText( artista.nombre_artistico );
					TextView nombre21 = (TextView) rootView.findViewById( R.id.nombre1_mc2 );
					nombre21.setText( artista2.nombre_artistico );
					nombre.setTypeface( Fuentes.coffee );
					nombre21.setTypeface( Fuentes.coffee );

					( (TextView) rootView.findViewById( R.id.votaciones_escrita_mc1 ) ).setTypeface( Fuentes.nba_font );
					( (TextView) rootView.findViewById( R.id.reales_escrita_mc1 ) ).setTypeface( Fuentes.nba_font );
					( (TextView) rootView.findViewById( R.id.votaciones_escrita_mc2 ) ).setTypeface( Fuentes.nba_font );
					( (TextView) rootView.findViewById( R.id.reales_escrita_mc2 ) ).setTypeface( Fuentes.nba_font );

					( (TextView) rootView.findViewById( R.id.batallas_escrita ) ).setTypeface( Fuentes.coffee );
					// The val cells count battles found in the ratings list, while the real cells
					// come from the artist's overall battle total, which does not take the ratings
					// list.
					TextView batallas_val = (TextView) rootView.findViewById( R.id.batallas_val_mc1 );
					batallas_val.setTypeface( Fuentes.numeros );
					TextView batallas_real = (TextView) rootView.findViewById( R.id.batallas_real_mc1 );
					batallas_real.setTypeface( Fuentes.numeros );
					// Numbers are turned into text by appending an empty string; the mc1 cells get
					// artista and the mc2 cells, set just below, get artista2.
					batallas_val.setText( Artistas.BatallasValoradas_Artista( artista, valoraciones ) + "" );
					batallas_real.setText( Artistas.BatallasTotal_Artista( artista ) + "" );
					batallas_val = (TextView) rootView.findViewById( R.id.batallas_val_mc2 );
					batallas_val.setTypeface( Fuentes.numeros );
					batallas_real = (TextView) rootView.findViewById( R.id.batallas_real_mc2 );
					batallas_real.setTypeface( Fuentes.numeros );
					batallas_val.setText( Artistas.BatallasValoradas_Artista( artista2, valoraciones ) + "" );
					batallas_real.setText( Artistas.BatallasTotal_Artista( artista2 ) + "" );

					( (TextView) rootView.findViewById( R.id.victorias_escrita ) ).setTypeface( Fuentes.coffee );
					// Same pattern as the battles block, for wins: rated wins from the ratings
					// list beside the artist's overall wins.
					TextView victorias_val = (TextView) rootView.findViewById( R.id.victorias_val_mc1 );
					victorias_val.setTypeface( Fuentes.numeros );
					TextView victorias_real = (TextView) rootView.findViewById( R.id.victorias_real_mc1 );
					victorias_real.setTypeface( Fuentes.numeros );
					victorias_val.setText( Artistas.VictoriasValoradas_Artista( artista, valoraciones ) + "" );
					victorias_real.setText( Artistas.VictoriasTotal_Artista( artista ) + "" );
					victorias_val = (TextView) rootView.findViewById( R.id.victorias_val_mc2 );
					victorias_val.setTypeface( Fuentes.numeros );
					victorias_real = (TextView) rootView.findViewById( R.id.victorias_real_mc2 );
					victorias_real.setTypeface( Fuentes.numeros );
					victorias_val.setText( Artistas.VictoriasValoradas_Artista( artista2, valoraciones ) + "" );
					victorias_real.setText( Artistas.VictoriasTotal_Artista( artista2 ) + "" );
				} catch ( Exception e ) {
					e.printStackTrace();
				}


				// Each artist's summary is computed once here and reused by both difference blocks
				// and by the table of modes below.
				ValoracionBatalla resumenArtista1 = Valoraciones_Artistas.ConseguirResumenStats_Artista( valoraciones, artista );
				ValoracionBatalla resumenArtista2 = Valoraciones_Artistas.ConseguirResumenStats_Artista( valoraciones, artista2 );

				try {
					( (TextView) rootView.findViewById( R.id.nombre_mc1 ) ).setTypeface( Fuentes.coffee );
					( (TextView) rootView.findViewById( R.id.nombre_mc1 ) ).setText( artista.nombre_artistico );

					( (TextView) rootView.findViewById( R.id.ronda_puntaje_alto_escri_mc1 ) ).setTypeface( Fuentes.nba_font );
					( (TextView) rootView.findViewById( R.id.ronda_puntaje_bajo_escri_mc1 ) ).setTypeface( Fuentes.nba_font );

					TextView ronda_alto_mc1 = (TextView) rootView.findViewById( R.id.ronda_alto_mc1 );
					TextView ronda_alto_valor_mc1 = (TextView) rootView.findViewById( R.id.ronda_alto_valor_mc1 );
					TextView ronda_alto_pct_mc1 = (TextView) rootView.findViewById( R.id.ronda_alto_pct_mc1 );
					ronda_alto_mc1.setTypeface( Fuentes.coffee );
					ronda_alto_valor_mc1.setTypeface( Fuentes.numeros );
					ronda_alto_pct_mc1.setTypeface( Fuentes.numeros );
					// The best round's percentage is puntos * 100 / puntos_posibles; for example
					// 18 points out of 24 possible shows as 75 after SoloUnDecimal formats it.
					ValoracionBatalla.RondaSuelta r = Valoraciones_Artistas.MejorRonda( valoraciones, artista );
					ronda_alto_mc1.setText( r.nombre );
					ronda_alto_valor_mc1.setText( FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( r.puntos ) );
					ronda_alto_pct_mc1.setText( FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( ( r.puntos * 100 ) / r.puntos_posibles ) + "%" );

					TextView ronda_bajo_mc1 = (TextView) rootView.findViewById( R.id.ronda_bajo_mc1 );
					TextView ronda_bajo_valor_mc1 = (TextView) rootView.findViewById( R.id.ronda_bajo_valor_mc1 );
					TextView ronda_bajo_pct_mc1 = (TextView) rootView.findViewById( R.id.ronda_bajo_pct_mc1 );
					ronda_bajo_mc1.setTypeface( Fuentes.coffee );
					ronda_bajo_valor_mc1.setTypeface( Fuentes.numeros );
					ronda_bajo_pct_mc1.setTypeface( Fuentes.numeros );
					// The same three cells are filled for the worst round, reusing r.
					r = Valoraciones_Artistas.PeorRonda( valoraciones, artista );
					ronda_bajo_mc1.setText( r.nombre );
					ronda_bajo_valor_mc1.setText( FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( r.puntos ) );
					ronda_bajo_pct_mc1.setText( FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( ( r.puntos * 100 ) / r.puntos_posibles ) + "%" );


					// Round names are read by position, index modalidad - 1, so modes 1..6 map to
					// indexes 0..5.
					ArrayList<String> rondas = new FMS_Batalla().rondas();
					// Finds the mode where artista leads artista2 by the most. The seed is the
					// easy difference, so the first test always passes, and each later mode takes
					// over when its difference is greater than or equal to the current one, so
					// ties go to the later mode. Example: easy +2, hard +5, tematicas +5 and the
					// rest lower gives modalidad 3 with diferencia 5. When artista trails in every
					// mode, the least negative difference wins.
					float diferencia = resumenArtista1.easyMC1 - resumenArtista2.easyMC1;
					int modalidad = 1;
					if ( resumenArtista1.easyMC1 - resumenArtista2.easyMC1 >= diferencia ) {
						diferencia = resumenArtista1.easyMC1 - resumenArtista2.easyMC1;
						modalidad = 1;
					}
					if ( resumenArtista1.hardMC1 - resumenArtista2.hardMC1 >= diferencia ) {
						diferencia = resumenArtista1.hardMC1 - resumenArtista2.hardMC1;
						modalidad = 2;
					}
					if ( resumenArtista1.tematicasMC1 - resumenArtista2.tematicasMC1 >= diferencia ) {
						diferencia = resumenArtista1.tematicasMC1 - resumenArtista2.tematicasMC1;
						modalidad = 3;
					}
					if ( resumenArtista1.personajesMC1 - resumenArtista2.personajesMC1 >= diferencia ) {
						diferencia = resumenArtista1.personajesMC1 - resumenArtista2.personajesMC1;
						modalidad = 4;
					}
					if ( resumenArtista1.sangreMC1 - resumenArtista2.sangreMC1 >= diferencia ) {
						diferencia = resumenArtista1.sangreMC1 - resumenArtista2.sangreMC1;
						modalidad = 5;
					}
					if ( resumenArtista1.deluxeMC1 - resumenArtista2.deluxeMC1 >= diferencia ) {
						diferencia = resumenArtista1.deluxeMC1 - resumenArtista2.deluxeMC1;
						modalidad = 6;
					}

					// The heading names the rival in upper case.
					TextView ronda_difpos_escrito_mc1 = (TextView) rootView.findViewById( R.id.ronda_difpos_escrito_mc1 );
					ronda_difpos_escrito_mc1.setTypeface( Fuentes.nba_font );
					ronda_difpos_escrito_mc1.setText( "Ronda donde mas diferencia obtiene sobre " + artista2.nombre_artistico.toUpperCase() );

					( (TextView) rootView.findViewById( R.id.ronda_difpos_rival_mc1 ) ).setTypeface( Fuentes.nba_font );
					( (TextView) rootView.findViewById( R.id.ronda_difpos_diferencia_mc1 ) ).setTypeface( Fuentes.nba_font );

					TextView ronda_difpos_mc1 = (TextView) rootView.findViewById( R.id.ronda_difpos_mc1 );
					TextView ronda_difpos_valor_mc1 = (TextView) rootView.findViewById( R.id.ronda_difpos_valor_mc1 );
					TextView ronda_difpos_pct_mc1 = (TextView) rootView.findViewById( R.id.ronda_difpos_pct_mc1 );
					TextView ronda_difpos_rival_valor_mc1 = (TextView) rootView.findViewById( R.id.ronda_difpos_rival_valor_mc1 );
					TextView ronda_difpos_rival_pct_mc1 = (TextView) rootView.findViewById( R.id.ronda_difpos_rival_pct_mc1 );
					TextView ronda_difpos_diferencia_valor_mc1 = (TextView) rootView.findViewById( R.id.ronda_difpos_diferencia_valor_mc1 );
					TextView ronda_difpos_diferencia_pct_mc1 = (TextView) rootView.findViewById( R.id.ronda_difpos_diferencia_pct_mc1 );

					String nombre_ronda = "";
					// If the round list is shorter than the chosen mode, the round name stays
					// empty and the points are still shown.
					if ( modalidad - 1 < rondas.size() ) {
						nombre_ronda = rondas.get( modalidad - 1 );
					}
					// Each artist's points for the chosen mode come from that artist's own
					// summary. The percentages divide those points by the same summary's possible
					// points for that mode.
					float puntos_artista = resumenArtista1.puntosRonda( artista, modalidad );
					float puntos_rival = resumenArtista2.puntosRonda( artista2, modalidad );

					ronda_difpos_mc1.setText( nombre_ronda );
					ronda_difpos_valor_mc1.setText( FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( puntos_artista ) );
					ronda_difpos_pct_mc1.setText( FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( ( puntos_artista * 100 ) / resumenArtista1.puntosPosibles( modalidad ) ) + "%" );
					ronda_difpos_rival_valor_mc1.setText( FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( puntos_rival ) );
					ronda_difpos_rival_pct_mc1.setText( FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( ( puntos_rival * 100 ) / resumenArtista2.puntosPosibles( modalidad ) ) + "%" );
					ronda_difpos_diferencia_valor_mc1.setText( FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( diferencia ) );
					// A lead shows in letras3 with a "+" sign. A tie or a deficit keeps the
					// unsigned text set just above and shows in letras4.
					if ( diferencia > 0 ) {
						ronda_difpos_diferencia_valor_mc1.setTextColor( Colores.letras3 );
						ronda_difpos_diferencia_valor_mc1.setText( "+" + FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( diferencia ) );
					} else {
						ronda_difpos_diferencia_valor_mc1.setTextColor( Colores.letras4 );
					}
					// The difference percentage cell is left blank on purpose; only the absolute
					// difference is shown.
					ronda_difpos_diferencia_pct_mc1.setText( "" );

					ronda_difpos_mc1.setTypeface( Fuentes.coffee );
					ronda_difpos_valor_mc1.setTypeface( Fuentes.numeros );
					ronda_difpos_pct_mc1.setTypeface( Fuentes.numeros );
					ronda_difpos_rival_valor_mc1.setTypeface( Fuentes.numeros );
					ronda_difpos_rival_pct_mc1.setTypeface( Fuentes.numeros );
					ronda_difpos_diferencia_valor_mc1.setTypeface( Fuentes.numeros );
					ronda_difpos_diferencia_pct_mc1.setTypeface( Fuentes.numeros );
				} catch ( Exception e ) {
					e.printStackTrace();
				}

				// Mirror of the previous block for artista2. The local names still end in _mc1,
				// but every view looked up here has an _mc2 id, and the rounds are computed for
				// artista2.
				try {
					( (TextView) rootView.findViewById( R.id.nombre_mc2 ) ).setTypeface( Fuentes.coffee );
					( (TextView) rootView.findViewById( R.id.nombre_mc2 ) ).setText( artista2.nombre_artistico );

					( (TextView) rootView.findViewById( R.id.ronda_puntaje_alto_escri_mc2 ) ).setTypeface( Fuentes.nba_font );
					( (TextView) rootView.findViewById( R.id.ronda_puntaje_bajo_escri_mc2 ) ).setTypeface( Fuentes.nba_font );

					TextView ronda_alto_mc1 = (TextView) rootView.findViewById( R.id.ronda_alto_mc2 );
					TextView ronda_alto_valor_mc1 = (TextView) rootView.findViewById( R.id.ronda_alto_valor_mc2 );
					TextView ronda_alto_pct_mc1 = (TextView) rootView.findViewById( R.id.ronda_alto_pct_mc2 );
					ronda_alto_mc1.setTypeface( Fuentes.coffee );
					ronda_alto_valor_mc1.setTypeface( Fuentes.numeros );
					ronda_alto_pct_mc1.setTypeface( Fuentes.numeros );
					ValoracionBatalla.RondaSuelta r = Valoraciones_Artistas.MejorRonda( valoraciones, artista2 );
					ronda_alto_mc1.setText( r.nombre );
					ronda_alto_valor_mc1.setText( FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( r.puntos ) );
					ronda_alto_pct_mc1.setText( FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( ( r.puntos * 100 ) / r.puntos_posibles ) + "%" );

					TextView ronda_bajo_mc1 = (TextView) rootView.findViewById( R.id.ronda_bajo_mc2 );
					TextView ronda_bajo_valor_mc1 = (TextView) rootView.findViewById( R.id.ronda_bajo_valor_mc2 );
					TextView ronda_bajo_pct_mc1 = (TextView) rootView.findViewById( R.id.ronda_bajo_pct_mc2 );
					ronda_bajo_mc1.setTypeface( Fuentes.coffee );
					ronda_bajo_valor_mc1.setTypeface( Fuentes.numeros );
					ronda_bajo_pct_mc1.setTypeface( Fuentes.numeros );
					r = Valoraciones_Artistas.PeorRonda( valoraciones, artista2 );
					ronda_bajo_mc1.setText( r.nombre );
					ronda_bajo_valor_mc1.setText( FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( r.puntos ) );
					ronda_bajo_pct_mc1.setText( FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( ( r.puntos * 100 ) / r.puntos_posibles ) + "%" );


					ArrayList<String> rondas = new FMS_Batalla().rondas();

					// Same selection as for artista, with the subtraction reversed (artista2 minus
					// artista), so the chosen mode is where artista2 leads by the most. Ties again
					// go to the later mode.
					float diferencia = resumenArtista2.easyMC1 - resumenArtista1.easyMC1;
					int modalidad = 1;
					if ( resumenArtista2.easyMC1 - resumenArtista1.easyMC1 >= diferencia ) {
						diferencia = resumenArtista2.easyMC1 - resumenArtista1.easyMC1;
						modalidad = 1;
					}
					if ( resumenArtista2.hardMC1 - resumenArtista1.hardMC1 >= diferencia ) {
						diferencia = resumenArtista2.hardMC1 - resumenArtista1.hardMC1;
						modalidad = 2;
					}
					if ( resumenArtista2.tematicasMC1 - resumenArtista1.tematicasMC1 >= diferencia ) {
						diferencia = resumenArtista2.tematicasMC1 - resumenArtista1.tematicasMC1;
						modalidad = 3;
					}
					if ( resumenArtista2.personajesMC1 - resumenArtista1.personajesMC1 >= diferencia ) {
						diferencia = resumenArtista2.personajesMC1 - resumenArtista1.personajesMC1;
						modalidad = 4;
					}
					if ( resumenArtista2.sangreMC1 - resumenArtista1.sangreMC1 >= diferencia ) {
						diferencia = resumenArtista2.sangreMC1 - resumenArtista1.sangreMC1;
						modalidad = 5;
					}
					if ( resumenArtista2.deluxeMC1 - resumenArtista1.deluxeMC1 >= diferencia ) {
						diferencia = resumenArtista2.deluxeMC1 - resumenArtista1.deluxeMC1;
						modalidad = 6;
					}

					TextView ronda_difpos_escrito_mc1 = (TextView) rootView.findViewById( R.id.ronda_difpos_escrito_mc2 );
					ronda_difpos_escrito_mc1.setTypeface( Fuentes.nba_font );
					ronda_difpos_escrito_mc1.setText( "Ronda donde mas diferencia obtiene sobre " + artista.nombre_artistico.toUpperCase() );

					( (TextView) rootView.findViewById( R.id.ronda_difpos_rival_mc2 ) ).setTypeface( Fuentes.nba_font );
					( (TextView) rootView.findViewById( R.id.ronda_difpos_diferencia_mc2 ) ).setTypeface( Fuentes.nba_font );

					TextView ronda_difpos_mc1 = (TextView) rootView.findViewById( R.id.ronda_difpos_mc2 );
					TextView ronda_difpos_valor_mc1 = (TextView) rootView.findViewById( R.id.ronda_difpos_valor_mc2 );
					TextView ronda_difpos_pct_mc1 = (TextView) rootView.findViewById( R.id.ronda_difpos_pct_mc2 );
					TextView ronda_difpos_rival_valor_mc1 = (TextView) rootView.findViewById( R.id.ronda_difpos_rival_valor_mc2 );
					TextView ronda_difpos_rival_pct_mc1 = (TextView) rootView.findViewById( R.id.ronda_difpos_rival_pct_mc2 );
					TextView ronda_difpos_diferencia_valor_mc1 = (TextView) rootView.findViewById( R.id.ronda_difpos_diferencia_valor_mc2 );
					TextView ronda_difpos_diferencia_pct_mc1 = (TextView) rootView.findViewById( R.id.ronda_difpos_diferencia_pct_mc2 );

					String nombre_ronda = "";
					if ( modalidad - 1 < rondas.size() ) {
						nombre_ronda = rondas.get( modalidad - 1 );
					}
					// The fields are swapped compared with the first block: the main cells show
					// artista2's points and the rival cells show artista's.
					float puntos_rival = resumenArtista2.puntosRonda( artista2, modalidad );
					float puntos_artista = resumenArtista1.puntosRonda( artista, modalidad );

					ronda_difpos_mc1.setText( nombre_ronda );
					ronda_difpos_valor_mc1.setText( FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( puntos_rival ) );
					ronda_difpos_pct_mc1.setText( FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( ( puntos_rival * 100 ) / resumenArtista2.puntosPosibles( modalidad ) ) + "%" );
					ronda_difpos_rival_valor_mc1.setText( FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( puntos_artista ) );
					ronda_difpos_rival_pct_mc1.setText( FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( ( puntos_artista * 100 ) / resumenArtista1.puntosPosibles( modalidad ) ) + "%" );
					ronda_difpos_diferencia_valor_mc1.setText( FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( diferencia ) );
					if ( diferencia > 0 ) {
						ronda_difpos_diferencia_valor_mc1.setTextColor( Colores.letras3 );
						ronda_difpos_diferencia_valor_mc1.setText( "+" + FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( diferencia ) );
					} else {
						ronda_difpos_diferencia_valor_mc1.setTextColor( Colores.letras4 );
					}
					ronda_difpos_diferencia_pct_mc1.setText( "" );

					ronda_difpos_mc1.setTypeface( Fuentes.coffee );
					ronda_difpos_valor_mc1.setTypeface( Fuentes.numeros );
					ronda_difpos_pct_mc1.setTypeface( Fuentes.numeros );
					ronda_difpos_rival_valor_mc1.setTypeface( Fuentes.numeros );
					ronda_difpos_rival_pct_mc1.setTypeface( Fuentes.numeros );
					ronda_difpos_diferencia_valor_mc1.setTypeface( Fuentes.numeros );
					ronda_difpos_diferencia_pct_mc1.setTypeface( Fuentes.numeros );
				} catch ( Exception e ) {
					e.printStackTrace();
				}

				try {
					( (TextView) rootView.findViewById( R.id.modalidad ) ).setTypeface( Fuentes.nba_font );
					( (TextView) rootView.findViewById( R.id.diferencia_escrito ) ).setTypeface( Fuentes.nba_font );
					( (TextView) rootView.findViewById( R.id.habilidad ) ).setTypeface( Fuentes.nba_font );
					( (TextView) rootView.findViewById( R.id.diferencia_escrito2 ) ).setTypeface( Fuentes.nba_font );

					// The two column headings of the table: the batalla views get artista's name
					// and the modo views artista2's, matching the c2 and c3 columns that
					// CargarInterfazModalidad fills.
					TextView modo_escrito = (TextView) rootView.findViewById( R.id.modo_escrito );
					TextView modo_escrito2 = (TextView) rootView.findViewById( R.id.modo_escrito2 );
					TextView batalla_escrita = (TextView) rootView.findViewById( R.id.batalla_escrita );
					TextView batalla_escrita2 = (TextView) rootView.findViewById( R.id.batalla_escrita2 );
					batalla_escrita.setTypeface( Fuentes.nba_font );
					batalla_escrita.setText( artista.nombre_artistico );
					batalla_escrita2.setTypeface( Fuentes.nba_font );
					batalla_escrita2.setText( artista.nombre_artistico );
					modo_escrito.setTypeface( Fuentes.nba_font );
					modo_escrito.setText( artista2.nombre_artistico );
					modo_escrito2.setTypeface( Fuentes.nba_font );
					modo_escrito2.setText( artista2.nombre_artistico );

					// The first summary argument is artista's, so c2
					// shows artista's value and c3 artista2's. Each row's values come from the
					// mode number 0..6, not from the view ids passed with it.
					CargarInterfazModalidad( 0, resumenArtista1, resumenArtista2, valoraciones, ( (TextView) rootView.findViewById( R.id.total ) ), ( (TextView) rootView.findViewById( R.id.total1 ) ), ( (TextView) rootView.findViewById( R.id.total2 ) ), ( (TextView) rootView.findViewById( R.id.total3 ) ) );
					CargarInterfazModalidad( 1, resumenArtista1, resumenArtista2, valoraciones, ( (TextView) rootView.findViewById( R.id.easy ) ), ( (TextView) rootView.findViewById( R.id.easy1 ) ), ( (TextView) rootView.findViewById( R.id.easy2 ) ), ( (TextView) rootView.findViewById( R.id.easy3 ) ) );
					CargarInterfazModalidad( 2, resumenArtista1, resumenArtista2, valoraciones, ( (TextView) rootView.findViewById( R.id.hard ) ), ( (TextView) rootView.findViewById( R.id.hard1 ) ), ( (TextView) rootView.findViewById( R.id.hard2 ) ), ( (TextView) rootView.findViewById( R.id.hard3 ) ) );
					CargarInterfazModalidad( 3, resumenArtista1, resumenArtista2, valoraciones, ( (TextView) rootView.findViewById( R.id.tematicas ) ), ( (TextView) rootView.findViewById( R.id.tematicas1 ) ), ( (TextView) rootView.findViewById( R.id.tematicas2 ) ), ( (TextView) rootView.findViewById( R.id.tematicas3 ) ) );
					CargarInterfazModalidad( 4, resumenArtista1, resumenArtista2, valoraciones, ( (TextView) rootView.findViewById( R.id.personajes ) ), ( (TextView) rootView.findViewById( R.id.personajes1 ) ), ( (TextView) rootView.findViewById( R.id.personajes2 ) ), ( (TextView) rootView.findViewById( R.id.personajes3 ) ) );
					CargarInterfazModalidad( 5, resumenArtista1, resumenArtista2, valoraciones, ( (TextView) rootView.findViewById( R.id.sangre ) ), ( (TextView) rootView.findViewById( R.id.sangre1 ) ), ( (TextView) rootView.findViewById( R.id.sangre2 ) ), ( (TextView) rootView.findViewById( R.id.sangre3 ) ) );
					CargarInterfazModalidad( 6, resumenArtista1, resumenArtista2, valoraciones, ( (TextView) rootView.findViewById( R.id.deluxe ) ), ( (TextView) rootView.findViewById( R.id.deluxe1 ) ), ( (TextView) rootView.findViewById( R.id.deluxe2 ) ), ( (TextView) rootView.findViewById( R.id.deluxe3 ) ) );
				} catch ( Exception e ) {
					e.printStackTrace();
				}
			} catch ( Exception e ) {
				e.printStackTrace();
			}
			// The inflated view is returned even if filling failed, so the page still shows with
			// whatever was filled before the exception.
			return rootView;
		}
	}

	/**
	 * Fills one table row: c1 only gets its font, c2 and c3 get the first and second summary's
	 * value, and c4 gets the difference. Mode 0 reads the total puntosMC1, and modes 1..6 read
	 * easy, hard, tematicas, personajes, sangre and deluxe. Any other mode leaves both values at
	 * 0.
	 */
	public static void CargarInterfazModalidad( int modalidad, ValoracionBatalla artista1, ValoracionBatalla artista2, ArrayList<ValoracionBatalla> valoraciones, TextView c1, TextView c2, TextView c3, TextView c4 ) {
		try {
			float val1 = 0;
			float val2 = 0;
			if ( modalidad == 0 ) {
				val1 = artista1.puntosMC1;
				val2 = artista2.puntosMC1;
			}
			if ( modalidad == 1 ) {
				val1 = artista1.easyMC1;
				val2 = artista2.easyMC1;
			}
			if ( modalidad == 2 ) {
				val1 = artista1.hardMC1;
				val2 = artista2.hardMC1;
			}
			if ( modalidad == 3 ) {
				val1 = artista1.tematicasMC1;
				val2 = artista2.tematicasMC1;
			}
			if ( modalidad == 4 ) {
				val1 = artista1.personajesMC1;
				val2 = artista2.personajesMC1;
			}
			if ( modalidad == 5 ) {
				val1 = artista1.sangreMC1;
				val2 = artista2.sangreMC1;
			}
			if ( modalidad == 6 ) {
				val1 = artista1.deluxeMC1;
				val2 = artista2.deluxeMC1;
			}

			c1.setTypeface( Fuentes.nba_font );

			c2.setTypeface( Fuentes.coffee );
			c3.setTypeface( Fuentes.coffee );
			c4.setTypeface( Fuentes.coffee );

			c2.setText( FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( val1 ) );
			c3.setText( FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( val2 ) );

			// Example: val1 12 and val2 10 give difMc 2, pct 120, and c4 shows the formatted 2
			// followed by "(+20%)". val1 8 and val2 10 give pct 80 and "(-20%)". When val2 is 0,
			// the percentage part is left empty and only the difference shows.
			float difMc = val1 - val2;
			String porciento = "";
			if ( val2 != 0 ) {
				float pct = ( val1 * 100 ) / val2;
				if ( difMc > 0 ) {
					porciento = "(+" + FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( pct - 100 ) + "%)";
				} else {
					porciento = "(-" + FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( 100 - pct ) + "%)";
				}
			}
			c4.setText( FuncionesAuxiliares_TratamientoDatos.SoloUnDecimal( difMc ) + "  " + porciento );
			// Colour by sign: positive uses letras3, negative letras4, and exactly zero letras1.
			int color = ( ( difMc > 0 ) ? Colores.letras3 : Colores.letras1 );
			c4.setTextColor( ( difMc < 0 ) ? Colores.letras4 : color );
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}

	/**
	 * Rival for the comparison. The dialog's item click replaces it before starting this activity;
	 * until then it is a blank Artista.
	 */
	public static Artista artista2 = new Artista();

	@Override
	public void onResume() {
		super.onResume();
		// Runs the menu helper again on every resume, not only on creation.
		MenuAPP.addMenuItemInNavMenuDrawer( activity );
	}

	/**
	 * Search dialog for picking the rival. Its views and filter state are held in the outer
	 * class's static fields, so ControlInterfaz can reach them from the listeners.
	 */
	public static class SeleccionarArtista_DialogFragment extends DialogFragment {
		public static Activity activity;

		public static SeleccionarArtista_DialogFragment newInstance( String title, Activity context ) {
			SeleccionarArtista_DialogFragment frag = new SeleccionarArtista_DialogFragment();
			Bundle args = new Bundle();
			args.putString( "title", title );
			frag.setArguments( args );
			// The context is kept in a static field rather than in the arguments bundle, so the
			// latest newInstance call decides which activity the dialog's listeners and searches
			// use.
			activity = context;
			return frag;
		}

		@Override
		public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
			return inflater.inflate( R.layout.artistas__dialog_buscador, container );
		}

		@Override
		public void onStart() {
			super.onStart();
			Dialog dialog = getDialog();
			if ( dialog != null ) {
				int width = ViewGroup.LayoutParams.MATCH_PARENT;
				int height = ViewGroup.LayoutParams.WRAP_CONTENT;
				// The window is resized in onStart, after the dialog exists: full width, height to
				// fit the content. getDialog can be null here, so it is checked first.
				dialog.getWindow().setLayout( width, height );
			}
		}

		@Override
		public void onViewCreated( View view, Bundle savedInstanceState ) {
			super.onViewCreated( view, savedInstanceState );
			// Falls back to "Enter Name" when no title argument was given.
			String title = getArguments().getString( "title", "Enter Name" );
			getDialog().setTitle( title );

			try {
				TextView tituloView = view.findViewById( R.id.menu_titulo );
				tituloView.setTypeface( Fuentes.hardcore_poster );
				tituloView.setText( "SELECCIONAR ARTISTA PARA COMPARARLO" );
			} catch ( Exception ex ) {
				ex.printStackTrace();
			}

			try {
				// These lookups fill the outer static fields that ControlInterfaz reads, so they
				// must be set before any search starts.
				listview = (ListView) view.findViewById( R.id.listview );
				spinner_nacionalidad = (Spinner) view.findViewById( R.id.spinner_nacionalidad );
				edittext_artista = (EditText) view.findViewById( R.id.edittext_artista );
				loading = (ProgressBar) view.findViewById( R.id.loading );

				try {
					// Resets the country and name filters, so a new dialog does not start from a
					// previous dialog's search.
					pais = new Pais();
					nombre = "";

					Paises_Ubicaciones.AdapterSpinner_Pais padapter = new Paises_Ubicaciones.AdapterSpinner_Pais( activity );
					spinner_nacionalidad.setAdapter( padapter );
					spinner_nacionalidad.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected( AdapterView<?> parent, View view, int position, long id ) {
							try {
								// Takes the country at the spinner's selected position from
								// Paises_Ubicaciones.paises_disponibles, so the spinner adapter's
								// order has to match that list.
								pais = Paises_Ubicaciones.paises_disponibles.get( parent.getSelectedItemPosition() );
								//ejecuto el buscador
								ControlInterfaz( activity );
							} catch ( Exception e ) {
								e.printStackTrace();
							}
						}

						@Override
						public void onNothingSelected( AdapterView<?> parent ) {

						}
					} );
					edittext_artista.addTextChangedListener( new TextWatcher() {
						@Override
						public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

						}

						@Override
						public void onTextChanged( CharSequence s, int start, int before, int count ) {
							try {
								// An emptied field starts no search and leaves nombre at its
								// previous value, so clearing the text does not clear the name
								// filter.
								if ( s.length() != 0 ) {
									nombre = s.toString();
									ControlInterfaz( activity );
								}
							} catch ( Exception e ) {
								e.printStackTrace();
							}
						}

						@Override
						public void afterTextChanged( Editable s ) {

						}
					} );

					//carga inicial
					ControlInterfaz( activity );
				} catch ( Exception ex ) {
					ex.printStackTrace();
				}

				try {
					( (TextView) view.findViewById( R.id.nombre_escrito ) ).setTypeface( Fuentes.nba_font );
					( (TextView) view.findViewById( R.id.nacionalidad_escrito ) ).setTypeface( Fuentes.nba_font );
					edittext_artista.setTypeface( Fuentes.coffee );
				} catch ( Exception ex ) {
					ex.printStackTrace();
				}
			} catch ( Exception ex ) {
				ex.printStackTrace();
			}
		}
	}

	static ListView listview;
	static ArrayList<Artista> artistas = new ArrayList<>();
	static Spinner spinner_nacionalidad;
	static EditText edittext_artista;
	static ProgressBar loading;
	public static SeleccionarArtista_DialogFragment SeleccionarArtista_DialogFragment_2;
	static Pais pais = new Pais();
	static String nombre = "";
	/** Number of the latest search started: only that one fills the list. */
	static int busqueda = 0;

	/**
	 * Each call starts a new background search for the current nombre and pais. Rapid calls can
	 * run at the same time, and only the one numbered like busqueda when it reaches the UI thread
	 * fills the list.
	 */
	private static void ControlInterfaz( final Activity activity ) {
		try {
			final int esta_busqueda = ++busqueda;
			// Clears the old results and hides the list while the search runs, so no item can be
			// tapped in the emptied list; the spinner is shown instead.
			artistas.clear();
			loading.setVisibility( View.VISIBLE );
			listview.setVisibility( View.GONE );

			Thread t = new Thread( new Runnable() {
				@Override
				public void run() {
					try {

						// Filtering runs off the UI thread into a new list. The UI thread puts it in
						// the static list only if no later search has started, so the click handler
						// below indexes the same list the shown adapter was built from.
						final ArrayList<Artista> artistas_filtrados = Artistas.FiltroArtistas( Valoraciones.valoraciones, nombre, pais );

						// The adapter is also built off the UI thread, from the filtered list and
						// the global ratings.
						final Valoraciones_Artistas.AdapterArtista_BatallasValoradas adapter = new Valoraciones_Artistas.AdapterArtista_BatallasValoradas( activity, artistas_filtrados, Valoraciones.valoraciones );
						activity.runOnUiThread( new Runnable() {
							@Override
							public void run() {
								try {
									// Example: two quick keystrokes start searches 1 and 2; if
									// search 1 finishes last, 1 != 2, so its results are dropped
									// and the list from search 2 stays.
									if ( esta_busqueda != busqueda ) return;
									artistas = artistas_filtrados;
									loading.setVisibility( View.GONE );
									listview.setVisibility( View.VISIBLE );

									listview.setAdapter( adapter );

									// The click handler is set again with each result, and it
									// always indexes whatever list is in artistas when the tap
									// happens.
									listview.setOnItemClickListener( new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
											try {
												// The chosen artist becomes the rival, and a new
												// comparison activity is started whose page reads
												// artista2 when it is built.
												artista2 = artistas.get( position );
												activity.startActivity( new Intent( activity, Artista_Comparativa_Activity.class ) );
											} catch ( Exception e ) {
												e.printStackTrace();
											}
										}
									} );
								} catch ( Exception ex ) {
									ex.printStackTrace();
								}
							}
						} );
					} catch ( Exception ex ) {
						ex.printStackTrace();
					}
				}
			} );
			t.start();
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}
}
