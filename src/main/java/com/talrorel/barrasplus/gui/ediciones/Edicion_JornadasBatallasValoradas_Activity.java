/*
 * Lists one thing for the edition held in Edicion_Activity.edicionFMS, chosen by the static modo
 * that the caller sets before starting the screen. In modo 0 it lists the battles behind that
 * edition's ratings; in modo 1 it lists the edition's jornadas, and tapping one opens
 * Jornada_Activity. onCreate sets the theme, the ad counters, the toolbar and the drawer, then
 * installs a one-page ViewPager whose single fragment builds the list. The fragment is static and
 * reaches the screen only through the static activity field. It calls ConseguirValoraciones on
 * that field, so a subclass can narrow which ratings are shown.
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

import com.google.android.material.navigation.NavigationView;
import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Colores;
import com.talrorel.barrasplus._propiedades.Premium;
import com.talrorel.barrasplus.adapter.AdapterJornada;
import com.talrorel.barrasplus.bussinessLogic.FMS;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.fms.FMS_Batalla;
import com.talrorel.barrasplus.domain.fms.FMS_Jornada;
import com.talrorel.barrasplus.gui.MenuAPP;
import com.talrorel.barrasplus.gui.batallas.Batallas_Activity;
import com.talrorel.barrasplus.gui.jornadas.Jornada_Activity;

import java.util.ArrayList;

/** De Edicion_Activity.edicionFMS, sus batallas valoradas (a Batalla_Activity) o sus jornadas (a Jornada_Activity). */

public class Edicion_JornadasBatallasValoradas_Activity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /** Lo pone Edicion_Activity antes de abrirla: 0 batallas valoradas, 1 jornadas. */
    public static int modo = 0;

    /**
     * Set in onCreate and read by the static fragment, which has no outer instance to use. It
     * points to the instance whose onCreate ran last, which may be a subclass such as
     * Jornada_BatallasValoradas_Activity.
     */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the theme is in effect when the window and layout are
        // built.
        Colores.EstablecerTema(this,true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        activity = this;

        Premium.comprobarMostrarAnuncio(this);
        Premium.IncrementarNuevaActividad();
        Premium.ControlarBanner(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle links the toolbar button to the drawer; syncState makes the icon match the
        // drawer's current open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        MenuAPP.addMenuItemInNavMenuDrawer(activity);

        try {
            ((ViewPager) findViewById(R.id.container)).setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));

            // activity_main is shared with the tabbed screens; with a single page, the tabs and
            // the bottom bar are hidden.
            findViewById(R.id.tabs).setVisibility(View.GONE);
            findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try{
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            // Back first closes an open drawer, and only leaves the screen when the drawer is
            // already closed.
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            }
            else {
                super.onBackPressed();
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return MenuAPP.onNavigationItemSelected(item, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume as well as in onCreate, so the drawer menu is rebuilt when the user
        // returns to this screen.
        MenuAPP.addMenuItemInNavMenuDrawer(activity);
    }


    /** Las valoraciones que lista el modo 0; Jornada_BatallasValoradas_Activity da las de su jornada. */
    public ArrayList<ValoracionBatalla> ConseguirValoraciones() {
        // Reads edicionFMS at call time, so the filtered list follows whichever edition was set
        // last.
        return Valoraciones.ConseguirValoraciones_Edicion(Valoraciones.valoraciones, Edicion_Activity.edicionFMS);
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
            // A single page: getItem is only asked for position 0, and the empty title is not
            // shown because the tabs are hidden.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return "";
        }

    }

    /**
     * Static so the framework can recreate it; modo is read when its view is built, not when the
     * fragment is created.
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

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // attachToRoot is false because the ViewPager adds the returned view itself.
            View view = inflater.inflate(R.layout.fragment_listview, container, false);
            try {
                Premium.comprobarMostrarAnuncio(activity);
                Premium.IncrementarNuevaTab();

                // The two modes are separate checks, so any value other than 0 or 1 returns the
                // bare layout.
                if(modo == 0) {
                    ArrayList<FMS_Batalla> batallas = new ArrayList<FMS_Batalla>();
                    // The cast dispatches to the running subclass, so
                    // Jornada_BatallasValoradas_Activity lists its jornada's ratings; each rating
                    // adds exactly one battle, in rating order.
                    for (ValoracionBatalla valoracion : ((Edicion_JornadasBatallasValoradas_Activity) activity).ConseguirValoraciones())
                        batallas.add(valoracion.batallaFMS_Original());
                    Batallas_Activity.MostrarBatallas(activity, view, batallas);
                }

                if(modo == 1) {
                    // Loaded on the UI thread and kept final, so the click listener can index the
                    // same list the adapter shows.
                    final ArrayList<FMS_Jornada> jornadas = FMS.ConseguirJornadasFMSEdicion(Edicion_Activity.edicionFMS);
                    view.findViewById(R.id.loading).setVisibility(View.GONE);
                    ListView listView = (ListView) view.findViewById(R.id.listview);
                    // The adapter receives every stored rating, not only those of this edition.
                    listView.setAdapter(new AdapterJornada(activity, jornadas, Valoraciones.valoraciones));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                // Jornada_Activity reads this static field when it starts, so it
                                // is set first; position indexes the same list the adapter was
                                // built from.
                                Jornada_Activity.jornadaFMS = jornadas.get(position);
                                activity.startActivity(new Intent(activity, Jornada_Activity.class));
                            }
                            catch (Exception ex){ex.printStackTrace();}
                        }
                    });
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            return view;
        }
    }
}
