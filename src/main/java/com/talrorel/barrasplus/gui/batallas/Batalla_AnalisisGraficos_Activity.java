/*
 * Builds a three-tab analysis screen for one battle, reading all data from the static
 * valoracionBatalla imported from Batalla_Activity. onCreate sets up the theme, the ad counters,
 * the toolbar and the drawer, and then a ViewPager whose SectionsPagerAdapter creates one
 * PlaceholderFragment per position. Each fragment's onCreateView picks a layout by its section
 * number and fills it through the static helpers: per-mode round results, a grouped bar chart of
 * round points, or a line chart of the point difference. Fragments reach the host through the
 * static activity field. Nearly every filling step has its own try/catch, so a failure is only
 * printed and leaves that part of the screen unfilled.
 */
package com.talrorel.barrasplus.gui.batallas;

import static com.talrorel.barrasplus.gui.batallas.Batalla_Activity.valoracionBatalla;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Colores;
import com.talrorel.barrasplus._propiedades.Fuentes;
import com.talrorel.barrasplus._propiedades.Premium;
import com.talrorel.barrasplus.bussinessLogic._Aux_Imagenes;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.fms.FMS_Batalla;
import com.talrorel.barrasplus.gui.MenuAPP;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Batalla_AnalisisGraficos_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set in onCreate and read by the static fragment code, which has no other reference to the
     * host, for ad checks and photo loading.
     */
    public static  Activity activity;
    /**
     * Both the adapter and the pager are assigned in onCreate.
     */
    public static SectionsPagerAdapter mSectionsPagerAdapter;
    public static ViewPager mViewPager;
    public static String error="";
    public static int ganador=1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it applies is in place before
        // the layout is inflated.
        Colores.EstablecerTema(Batalla_AnalisisGraficos_Activity.this,true);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Must be assigned before the Premium calls below and before the pager creates fragments,
        // because both read this static field.
        activity=this;



        Premium.IncrementarNuevaActividad();
        Premium.IncrementarNuevaActividad();
        Premium.comprobarMostrarAnuncio(activity);
        Premium.ControlarBanner(activity);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation button, and syncState makes the
        // button's icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The same call runs again in onResume, so the menu items are added on every return to
        // this screen as well as on first creation.
        MenuAPP.addMenuItemInNavMenuDrawer(activity);


        // If any view lookup or pager setup here throws, the exception is only printed, and the
        // screen keeps its toolbar and drawer but shows no tabs.
        try {
            // Create the adapter that will return a fragment for each of the three
            // primary sections of the activity.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

            // Set up the ViewPager with the sections adapter.
            mViewPager = (ViewPager) findViewById(R.id.container);
            // The tab titles come from SectionsPagerAdapter.getPageTitle through
            // setupWithViewPager on the next lines.
            mViewPager.setAdapter(mSectionsPagerAdapter);

            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            // Scrollable mode lets the three long titles keep their full width instead of being
            // squeezed to fit the screen.
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setupWithViewPager(mViewPager);

            BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation_view);
            // The shared activity_main layout has a bottom navigation bar that this screen hides.
            bottomNavigationView.setVisibility(View.GONE);

        }catch(Exception e){e.printStackTrace();}

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and only leaves the activity when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        MenuAPP.addMenuItemInNavMenuDrawer(activity);
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
         // Drawer item handling is fully delegated, with this activity passed as the context.
         return MenuAPP.onNavigationItemSelected(item,Batalla_AnalisisGraficos_Activity.this);
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Fragments need a public no-argument constructor so the framework can recreate them,
         * which is why the section number travels in the arguments bundle instead.
         */
        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // Storing the section number in the arguments keeps it available after the framework
            // recreates the fragment, for example after a configuration change.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            try{
                // Each page view that is built counts as a new tab and may show an ad, using the
                // host stored in the static activity field.
                Premium.comprobarMostrarAnuncio(activity);
                Premium.IncrementarNuevaTab();
                // The adapter passes positions 0, 1 and 2. Any other value, or an exception
                // anywhere in this outer try, falls through to the plain fragment_listview layout
                // at the end.
                int cual = getArguments().getInt(ARG_SECTION_NUMBER);
                if (cual==0){
                    View rootView = inflater.inflate(R.layout.batallas_batalla_analisis_basico, container, false);

                    try{

                        // The winner is always shown as artist 1 and the loser as artist 2. A
                        // failure here skips only the names and photos, and the mode table below
                        // is still filled.
                        Artista artista1 = valoracionBatalla.ganador;
                        Artista artista2 = valoracionBatalla.perdedor;

                        TextView nombre1 = rootView.findViewById(R.id.nombre1);
                        nombre1.setText(artista1.nombre_artistico);
                        nombre1.setTypeface(Fuentes.michelangelo);
                        _Aux_Imagenes.CargarFotoArtista(activity,artista1,(CircleImageView) rootView.findViewById(R.id.fotoArtista1));

                        TextView nombre2 = rootView.findViewById(R.id.nombre2);
                        nombre2.setText(artista2.nombre_artistico);
                        nombre2.setTypeface(Fuentes.michelangelo);
                        _Aux_Imagenes.CargarFotoArtista(activity,artista2,(CircleImageView) rootView.findViewById(R.id.fotoArtista2));


                    }catch(Exception e){e.printStackTrace();}

                    try{

                        // A battle year of 2020 or later relabels the personajes row as "Random
                        // mode". For example, 2021 changes the label and 2019 keeps the one from
                        // the layout.
                        FMS_Batalla batalla = valoracionBatalla.batallaFMS_Original();
                        int año = batalla.jornadaFMS.edicion_fms.año;
                        if(año>=2020){
                            ((TextView) rootView.findViewById(R.id.personajes)).setText( "Random mode" );
                        }

                        // Tournament battles change the table for rounds 2, 3 and 4 only. Round 2
                        // relabels easy and hard and hides tematicas and personajes. Round 3
                        // relabels personajes and hides easy, tematicas and deluxe. Round 4 hides
                        // hard, personajes and sangre. Any other round keeps all six rows.
                        if (batalla.torneo_fms){
                            if (batalla.ronda == 2){
                                ((TextView) rootView.findViewById(R.id.easy)).setText( "Hard mode" );
                                ((TextView) rootView.findViewById(R.id.hard)).setText( "Xtreme mode" );
                                rootView.findViewById(R.id.tematicas_layout).setVisibility(View.GONE);
                                rootView.findViewById(R.id.personajes_layout).setVisibility(View.GONE);
                            }
                            if (batalla.ronda == 3){
                                ((TextView) rootView.findViewById(R.id.personajes)).setText( "Random mode" );
                                rootView.findViewById(R.id.easy_layout).setVisibility(View.GONE);
                                rootView.findViewById(R.id.tematicas_layout).setVisibility(View.GONE);
                                rootView.findViewById(R.id.deluxe_layout).setVisibility(View.GONE);
                            }
                            if (batalla.ronda == 4){
                                rootView.findViewById(R.id.hard_layout).setVisibility(View.GONE);
                                rootView.findViewById(R.id.personajes_layout).setVisibility(View.GONE);
                                rootView.findViewById(R.id.sangre_layout).setVisibility(View.GONE);
                            }
                        }

                        ((TextView) rootView.findViewById(R.id.modalidad)).setTypeface(Fuentes.nba_font);
                        ((TextView) rootView.findViewById(R.id.ganador_ronda)).setTypeface(Fuentes.nba_font);
                        ((TextView) rootView.findViewById(R.id.ganador_general)).setTypeface(Fuentes.nba_font);

                        // Numbers 1 to 6 map to the rows easy, hard, tematicas, personajes, sangre
                        // and deluxe. CargarInterfazModalidad only sets the title's typeface, so
                        // the relabels made above are kept. Rows hidden above are still filled,
                        // just not shown.
                        CargarInterfazModalidad(1,(TextView) rootView.findViewById(R.id.easy), (TextView) rootView.findViewById(R.id.easy1),(TextView) rootView.findViewById(R.id.easy2));
                        CargarInterfazModalidad(2,(TextView) rootView.findViewById(R.id.hard), (TextView) rootView.findViewById(R.id.hard1),(TextView) rootView.findViewById(R.id.hard2));
                        CargarInterfazModalidad(3,(TextView) rootView.findViewById(R.id.tematicas), (TextView) rootView.findViewById(R.id.tematicas1),(TextView) rootView.findViewById(R.id.tematicas2));
                        CargarInterfazModalidad(4,(TextView) rootView.findViewById(R.id.personajes), (TextView) rootView.findViewById(R.id.personajes1),(TextView) rootView.findViewById(R.id.personajes2));
                        CargarInterfazModalidad(5,(TextView) rootView.findViewById(R.id.sangre), (TextView) rootView.findViewById(R.id.sangre1),(TextView) rootView.findViewById(R.id.sangre2));
                        CargarInterfazModalidad(6,(TextView) rootView.findViewById(R.id.deluxe), (TextView) rootView.findViewById(R.id.deluxe1),(TextView) rootView.findViewById(R.id.deluxe2));

                    }catch(Exception e){e.printStackTrace();}

                    return rootView;
                }
                else if (cual==1){
                    // Bar chart tab: if CargarGrafico_BarChart throws before setData, the inflated
                    // chart is returned without data.
                    View rootView = inflater.inflate(R.layout.fragment_grafico_barchart, container, false);

                    try{
                        BarChart barchart = rootView.findViewById(R.id.barchart);
                        CargarGrafico_BarChart(barchart);
                    }catch(Exception e){e.printStackTrace();}
                    return rootView;
                }
                else if (cual==2){
                    // Line chart tab, handled the same way as the bar chart tab.
                    View rootView = inflater.inflate(R.layout.fragment_grafico_linechart, container, false);
                    try{
                        final LineChart linechart = rootView.findViewById(R.id.linechart);
                        CargarGrafico_LineChart(linechart);
                    }catch(Exception e){e.printStackTrace();}
                    return rootView;
                }
            }catch(Exception e){e.printStackTrace();}

            // This empty list layout is returned for unknown section numbers and whenever the
            // outer try fails before a layout is returned.
            View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
            return rootView;
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Fragments are requested from this manager, so they are children of the activity and not
         * of another fragment.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The page position is used directly as the section number that onCreateView switches on.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment.
            return PlaceholderFragment.newInstance(position);
        }

        /**
         * The count of 3 must match the sections 0 to 2 handled in onCreateView and the titles in
         * getPageTitle.
         */
        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0 to 2 get an empty title.
            if (position==0) return "ANALISIS POR RONDA";
            else if (position==1) return "GRAFICOS POR RONDA";
            else if (position==2) return "EVOLUCIÓN GRAFICAMENTE";
            return "";

        }

    }


    /**
     * Fills one row of the mode table. The title gets the nba font, the round and overall cells
     * get the coffee font, and their texts come from evolucionRonda and evolucionGeneral for the
     * given mode number. If a call throws, the cells after it keep their layout text.
     */
    public static void CargarInterfazModalidad(int modalidad, TextView tituloModalidad, TextView ganador_ronda, TextView ganador_general){

        try{

            tituloModalidad.setTypeface(Fuentes.nba_font);
            ganador_ronda.setTypeface(Fuentes.coffee);
            ganador_general.setTypeface(Fuentes.coffee);

            String ganador_ronda_txt = valoracionBatalla.evolucionRonda(modalidad);
            ganador_ronda.setText(ganador_ronda_txt);

            String ganador_general_txt = valoracionBatalla.evolucionGeneral(modalidad);
            ganador_general.setText(ganador_general_txt);

        }catch(Exception e){e.printStackTrace();}

    }

    /**
     * Plots two bar sets of round points, green for the winner and red for the loser, grouped side
     * by side per round. Each of the x axis, y axis and data steps has its own try, so a failure
     * in one leaves the others applied.
     */
    public static void CargarGrafico_BarChart( BarChart barchart ){

        try{

            barchart.setDrawBarShadow(false);
            barchart.getDescription().setEnabled(false);
            barchart.setPinchZoom(false);
            barchart.setDrawGridBackground(false);

            barchart.getDescription().setText(valoracionBatalla.ganador.nombre_artistico+" vs "+valoracionBatalla.perdedor.nombre_artistico );
            barchart.getDescription().setTextSize(16f);


            // The legend shows one circle per data set, labelled with the artist name given to
            // each BarDataSet below.
            Legend legend = barchart.getLegend();
            legend.setEnabled(true);
            legend.setForm(Legend.LegendForm.CIRCLE);
            legend.setWordWrapEnabled(true);

            ArrayList<String> rondasBatalla = valoracionBatalla.rondasBatalla();
            try{
                // The formatter maps x axis values to round names from rondasBatalla.
                LabelFormatter formatter = new LabelFormatter(barchart,rondasBatalla);

                XAxis xAxis = barchart.getXAxis();
                xAxis.setCenterAxisLabels(false);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawGridLines(false);
                xAxis.setGranularity(1f); // interval 1
                // The labels are drawn in transparent colour, so the round names take up space
                // under the axis but cannot be seen.
                xAxis.setTextColor(Color.TRANSPARENT);
                xAxis.setTextSize(10f);
                xAxis.setAxisLineColor(Color.BLACK);
                // The minimum of 1 matches the fromX of 1 passed to groupBars, so the first group
                // starts at the left edge of the axis.
                xAxis.setAxisMinimum(1);
                xAxis.setValueFormatter( formatter );

            }catch(Exception e){e.printStackTrace();}


            try{
                YAxis leftAxis = barchart.getAxisLeft();
                leftAxis.setTextColor(Color.BLACK);
                leftAxis.setTextSize(12f);
                leftAxis.setAxisLineColor(Color.BLACK);
                leftAxis.setDrawGridLines(false);
                leftAxis.setGranularity(2f); // interval 2
                // Forcing the count draws exactly five labels, evenly spaced between the axis
                // minimum and maximum.
                leftAxis.setLabelCount(5,true);
                leftAxis.setPosition( YAxis.YAxisLabelPosition.OUTSIDE_CHART );
            }catch(Exception e){e.printStackTrace();}

            YAxis rightAxis = barchart.getAxisRight();
            rightAxis.setEnabled(false);


            try{
                // Both lists are indexed by round. The loop runs over the winner's size, so a
                // shorter loser list throws IndexOutOfBoundsException, which is caught here and
                // leaves the chart without data.
                ArrayList<Float> ganador_values = valoracionBatalla.puntosRondaGanador();
                ArrayList<Float> perdedor_values = valoracionBatalla.puntosRondaPerdedor();

                ArrayList<BarEntry> ganador = new ArrayList<>();
                ArrayList<BarEntry> perdedor = new ArrayList<>();
                for (int i = 0; i < ganador_values.size(); i++) {

                    float ganador_value = ganador_values.get(i);
                    float perdedor_value = perdedor_values.get(i);

                    // The x value i is only provisional, because groupBars later moves every entry
                    // to its place in its group.
                    ganador.add(new BarEntry(i, ganador_value));
                    perdedor.add(new BarEntry(i, perdedor_value));
                }

                BarDataSet gset1 = new BarDataSet(ganador, valoracionBatalla.ganador.nombre_artistico );
                gset1.setColor(Color.GREEN);

                BarDataSet gset2 = new BarDataSet(perdedor, valoracionBatalla.perdedor.nombre_artistico );
                gset2.setColor(Color.RED);

                // Highlighting and value labels are off, so tapping a bar marks nothing and no
                // numbers are drawn above the bars.
                gset1.setHighlightEnabled(false);
                gset2.setHighlightEnabled(false);

                gset1.setDrawValues(false);
                gset2.setDrawValues(false);

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(gset1);
                dataSets.add(gset2);

                BarData data = new BarData(dataSets);

                // specify the width each bar should have
                data.setBarWidth(0.25f);

                // setData has to come before groupBars, which works on the data already attached
                // to the chart.
                barchart.setData(data);
                barchart.setScaleEnabled(true);

                // Each group is 2 × (0.25 + 0) + 0.15 = 0.65 wide. Starting at 1, round 0 puts the
                // winner bar at x 1.2 and the loser bar at 1.45, and round 1 starts at 1.65 with
                // the winner bar at 1.85.
                barchart.groupBars(1, 0.15f, 0f);//fromx, groupspace, bar space
                barchart.invalidate();
            }catch(Exception e){e.printStackTrace();}

        }
        catch(Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Plots the per-point difference between the two evolution lists as a dark grey dashed line,
     * between two flat dashed reference lines at plus and minus puntos_minimos_replica. The whole
     * method is in one try, so any failure leaves the chart without data.
     */
    public static void CargarGrafico_LineChart( LineChart linechart ){
        try{
            linechart.setTouchEnabled(true);
            linechart.setPinchZoom(true);

            linechart.getDescription().setText("Barras FMS");
            // Only the left axis and the x axis are hidden here. The right axis keeps its default
            // settings.
            linechart.getAxisLeft().setEnabled(false);
            linechart.getXAxis().setEnabled(false);
            linechart.getXAxis().setDrawGridLines(false);

            Legend legend = linechart.getLegend();
            legend.setEnabled(true);
            legend.setForm(Legend.LegendForm.CIRCLE);
            legend.setWordWrapEnabled(true);

            ArrayList<Entry> evolucion = new ArrayList<>();
            ArrayList<Entry> ganador = new ArrayList<>();
            ArrayList<Entry> perdedor = new ArrayList<>();

            ArrayList<Float> evolucion_ganador = valoracionBatalla.puntosEvolucionGanador();
            ArrayList<Float> evolucion_perdedor = valoracionBatalla.puntosEvolucionPerdedor();

            // The loop runs over the winner's list, so a shorter loser list throws and no data is
            // set. X values start at 1.
            for (int i=0;i<evolucion_ganador.size();i++)
            {
                // A positive value means the winner is ahead at that point. For example, winner
                // 12.5 and loser 10 at index 2 give the entry (3, 2.5).
                float ev = evolucion_ganador.get(i) - evolucion_perdedor.get(i);
                evolucion.add(new Entry(i+1, ev));
                // Both reference lines repeat the same value at every x, giving flat lines at plus
                // and minus puntos_minimos_replica that the difference line can be compared
                // against.
                ganador.add(new Entry(i+1, valoracionBatalla.puntos_minimos_replica() ));
                perdedor.add(new Entry(i+1, -valoracionBatalla.puntos_minimos_replica() ));
            }

            // The reference sets carry the artists' names, so the legend names the winner in green
            // and the loser in red, while the difference set is labelled "Diferencia de puntos".
            LineDataSet gset1 = new LineDataSet(ganador, valoracionBatalla.ganador.nombre_artistico);
            gset1.setColor( Color.GREEN );
            gset1.enableDashedLine(15f, 15f,0f);
            // Transparent circles with a 0.1 radius keep the reference lines free of visible point
            // markers.
            gset1.setCircleColor(Color.TRANSPARENT);
            gset1.setCircleColorHole(Color.TRANSPARENT);
            gset1.setCircleRadius(0.1f);

            LineDataSet gset2 = new LineDataSet(perdedor, valoracionBatalla.perdedor.nombre_artistico);
            gset2.setColor( Color.RED );
            gset2.enableDashedLine(15f,15f,0f);
            gset2.setCircleColor(Color.TRANSPARENT);
            gset2.setCircleColorHole(Color.TRANSPARENT);
            gset2.setCircleRadius(0.1f);

            LineDataSet set1 = new LineDataSet(evolucion, "Diferencia de puntos");
            set1.setDrawIcons(false);

            // draw dashed line
            set1.enableDashedLine(10f, 5f, 0f);

            // dark gray lines and points
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setColor(Color.DKGRAY);
            set1.setCircleColor(Color.DKGRAY);

            // line thickness and point size
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);

            // draw points as solid circles
            set1.setDrawCircleHole(false);

            // text size of values
            set1.setValueTextSize(9f);

            set1.setDrawFilled(false);
            // customize legend entry
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{5f, -5f}, 0f));

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(gset1); // add the data sets
            dataSets.add(gset2); // add the data sets
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            linechart.setData(data);

        }catch(Exception e){e.printStackTrace();}

    }

    /**
     * Turns an x axis value into a round name by treating it as an index into rondasBatalla.
     */
    private static class LabelFormatter implements IAxisValueFormatter{

        BarLineChartBase<?> chart;

        ArrayList<String> rondasBatalla;
        LabelFormatter(BarLineChartBase<?> chart , ArrayList<String> rondasBatalla ) {
            this.chart = chart;
            this.rondasBatalla = rondasBatalla;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try{
                // The cast truncates the value, so 1.65 reads index 1. An index outside the list
                // throws, and the exception is caught so that an empty label is returned instead.
                return rondasBatalla.get((int) value);
            }catch (Exception e){e.printStackTrace();}
            return "";
        }
    }

}
