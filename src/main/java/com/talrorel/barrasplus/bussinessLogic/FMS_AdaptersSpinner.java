/*
 * Builds the adapters for the three FMS filter spinners: competition, season (edition) and
 * jornada. Callers assign the static Spinner fields and the selected competition and edition
 * first, then call one of the AdapterSpinners_* methods. Each adapter constructor refills a static
 * list from that selection: seasons from fms_competicion and jornadas from edicion_fms. Each list
 * starts with a placeholder at position 0, shown as "-", which stands for no selection. Changing
 * the competition means re-running the season adapter, and changing the edition means re-running
 * the jornada adapter.
 */
package com.talrorel.barrasplus.bussinessLogic;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Fuentes;
import com.talrorel.barrasplus.dataAccess.DataAccess;
import com.talrorel.barrasplus.domain.fms.FMS_Competicion;
import com.talrorel.barrasplus.domain.fms.FMS_Edicion;
import com.talrorel.barrasplus.domain.fms.FMS_Jornada;

import java.util.ArrayList;

public class FMS_AdaptersSpinner{

    /**
     * Assigned by the screen that owns the views; a null spinner throws inside the
     * AdapterSpinners_* try block, so none of the spinners after it get an adapter.
     */
    public static Spinner spinner_jornadas;
    public static Spinner spinner_temporadas;
    public static Spinner spinner_competicion;
    public static ArrayList<FMS_Competicion> fms_competicions = new ArrayList<FMS_Competicion>();
    public static ArrayList<FMS_Edicion> ediciones = new ArrayList<FMS_Edicion>();
    /**
     * Selected competition; AdapterSpinnerTemporada reads its ediciones, so set it before building
     * that adapter.
     */
    public static FMS_Competicion fms_competicion = new FMS_Competicion();
    /**
     * Selected edition; AdapterSpinnerJornada lists its jornadaFMS, so set it before building that
     * adapter.
     */
    public static FMS_Edicion edicion_fms = new FMS_Edicion();
    public static int jornada = 0;

    // este método se utilizará donde se necesitan cambiar los 3 spinner del filtro FMS
    public static void AdapterSpinners_1(Activity activity){
        // The order here matters only for the shared lists: jornadas come from edicion_fms, and
        // seasons from whatever fms_competicion holds at this moment.
        try {
            // spinner de jornadas
            AdapterSpinnerJornada adapterJornadas = new AdapterSpinnerJornada(activity);
            spinner_jornadas.setAdapter(adapterJornadas);

            // spinner de competicion
            AdapterSpinnerCompeticiones adapterCompeticiones = new AdapterSpinnerCompeticiones(activity);
            spinner_competicion.setAdapter(adapterCompeticiones);

            // spinner de temporada
            AdapterSpinnerTemporada adapterTemporada = new AdapterSpinnerTemporada(activity);
            spinner_temporadas.setAdapter(adapterTemporada);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // este método se utilizará donde se necesitan cambiar los 2 spinner del filtro FMS
    public static void AdapterSpinners_2(Activity activity){
        try {
            // spinner de jornadas
            AdapterSpinnerJornada adapterJornadas = new AdapterSpinnerJornada(activity);
            spinner_jornadas.setAdapter(adapterJornadas);

            // spinner de temporada
            AdapterSpinnerTemporada adapterTemporada = new AdapterSpinnerTemporada(activity);
            spinner_temporadas.setAdapter(adapterTemporada);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // este método se utilizará donde solo se necesita cambiar el spinner de jornadas del filtro FMS
    public static void AdapterSpinners_3(Activity activity){
        try {
            // spinner de jornadas
            AdapterSpinnerJornada adapterJornadas = new AdapterSpinnerJornada(activity);
            spinner_jornadas.setAdapter(adapterJornadas);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // spinner jornadas
    public static class AdapterSpinnerJornada extends BaseAdapter {

        Context context;
        LayoutInflater inflter;
        /**
         * Static, so every instance shares one list; building a new adapter clears it and changes
         * what any older instance returns too.
         */
        static ArrayList<String> jornadas = new ArrayList<String>();
        public AdapterSpinnerJornada(Activity applicationContext) {
            try {
                this.context = applicationContext;
                inflter = (LayoutInflater.from(applicationContext));

                // Position 0 is the "-" placeholder, then the abbreviation of each jornada that
                // has at least one battle and a positive number. For example, jornadas 1, 2 and -1
                // (all with battles) plus an empty jornada 3 give ["-", abbr(1), abbr(2)].
                jornadas.clear();
                jornadas.add("-");
                ArrayList<FMS_Jornada> _fms_jornadas = edicion_fms.jornadaFMS;
                for (FMS_Jornada fms_jornada : _fms_jornadas) {
                    if(fms_jornada.batallas.size() > 0){
                        if(fms_jornada.jornada > 0){
                            jornadas.add(fms_jornada.NombreAbreviatura());
                        }
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            try {
                return jornadas.size();
            } catch (Exception e){
                e.printStackTrace();
            }
            // Reached only if the call above throws; 0 then makes the spinner show nothing.
            return 0;
        }

        @Override
        public Object getItem(int i) {
            try {
                return jornadas.get(i);
            } catch (Exception e){
                e.printStackTrace();
            }
            // An out-of-range position yields an empty string instead of propagating the exception
            // to the spinner.
            return "";
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view is ignored; if filling it
            // fails, the row keeps the layout's default text.
            View convertView = inflter.inflate(R.layout.item_spinner_texto, null);
            try {
                String texto = jornadas.get(i);
                TextView txt_jornada = (TextView) convertView.findViewById(R.id.textview);
                txt_jornada.setText(texto);
                txt_jornada.setTypeface(Fuentes.hardcore_poster);
            } catch (Exception e){
                e.printStackTrace();
            }
            return convertView;
        }
    }

    // spinner ediciones / temporadas
    public static class AdapterSpinnerTemporada extends BaseAdapter {
        Context context;
        LayoutInflater inflter;

        public AdapterSpinnerTemporada(Activity applicationContext) {
            try {
                this.context = applicationContext;
                inflter = (LayoutInflater.from(applicationContext));

                // Fills the outer static ediciones list, so position i of the spinner is
                // ediciones.get(i) for whoever reads that list.
                ediciones.clear();
                // Placeholder at position 0; FMS.FiltroBatallas and FMS.FiltroJornadas skip the
                // edition filter when idEdicion is 0.
                ediciones.add(new FMS_Edicion());   // caso en el que no seleciona ninguna
                ArrayList<FMS_Edicion> edicions = fms_competicion.getEdiciones();
                for (FMS_Edicion edicio : edicions) {
                    ediciones.add(edicio);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            try {
                return ediciones.size();
            } catch (Exception e){
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            try {
                return ediciones.get(i);
            } catch (Exception e){
                e.printStackTrace();
            }
            return new FMS_Edicion();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View convertView = inflter.inflate(R.layout.item_spinner_texto, null);
            try {
                FMS_Edicion edicion = ediciones.get(i);
                TextView txt_edicion = (TextView) convertView.findViewById(R.id.textview);
                txt_edicion.setTypeface(Fuentes.hardcore_poster);
                String txt = "-";
                // Only real editions after position 0 show "T" plus their edition number, e.g.
                // edition 5 gives "T5". The placeholder keeps "-" and swaps to the nba_font
                // typeface, overriding the one set just above.
                if(i > 0 && edicion.idEdicion != 0)
                    txt = "T"+edicion.edicion;
                else{
                    txt_edicion.setTypeface(Fuentes.nba_font);
                }
                txt_edicion.setText(txt);
            } catch (Exception e){
                e.printStackTrace();
            }
            return convertView;
        }
    }

    // spinner de competiciones FMS
    public static class AdapterSpinnerCompeticiones extends BaseAdapter {
        Context context;
        LayoutInflater inflter;
        public AdapterSpinnerCompeticiones(Activity applicationContext) {
            try {

                this.context = applicationContext;
                inflter = (LayoutInflater.from(applicationContext));

                // Rebuilt from the full DataAccess._competicioneFMS list, the same list
                // FMS.Competiciones returns, after a blank placeholder.
                fms_competicions.clear();
                fms_competicions.add(new FMS_Competicion());        // por defecto ninguna competición

                fms_competicions.addAll(DataAccess._competicioneFMS);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            try {
                return fms_competicions.size();
            } catch (Exception e){
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            try {
                return fms_competicions.get(i);
            } catch (Exception e){
                e.printStackTrace();
            }
            return new FMS_Competicion();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View convertView = inflter.inflate(R.layout.item_spinner_texto, null);
            try {
                FMS_Competicion edicion = fms_competicions.get(i);
                TextView txt_edicion = (TextView) convertView.findViewById(R.id.textview);
                txt_edicion.setTypeface(Fuentes.hardcore_poster);
                String txt = "-";
                // Id 0 after position 0 is the international competition and shows "INT". Other
                // ids show the first three letters of the country name; a name shorter than three
                // characters throws, and the exception is caught, leaving the default text.
                // Position 0 with id 0 shows "-" in nba_font.
                if(i > 0 && edicion.idFMS_Competicion == 0)
                    txt = "INT";
                else if(edicion.idFMS_Competicion != 0)
                    txt = edicion.pais.nombre.substring(0,3);
                else{
                    txt_edicion.setTypeface(Fuentes.nba_font);
                }
                txt_edicion.setText(txt);
            } catch (Exception e){
                e.printStackTrace();
            }
            return convertView;
        }
    }
}
