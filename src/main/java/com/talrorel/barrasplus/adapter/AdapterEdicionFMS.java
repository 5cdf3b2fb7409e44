/*
 * Feeds a list with one row per FMS edition, showing its name, rounds played, how many of its
 * league and friendly battles have ratings, and its champion. The constructor copies the editions
 * and all ratings into the adapter's own lists. getView inflates a fresh row and passes it to the
 * static loader. The loader filters the ratings for that edition, looks up the row's views, fills
 * texts, fonts and the competition photo, then decides on the champion block. A failure while
 * filtering or finding views ends the fill early; a failure in a later stage is printed and the
 * next stage still runs.
 */
package com.talrorel.barrasplus.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Colores;
import com.talrorel.barrasplus._propiedades.Fuentes;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.bussinessLogic._Aux_Imagenes;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS;
import com.talrorel.barrasplus.domain.fms.FMS_Edicion;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterEdicionFMS extends BaseAdapter {
    //ELEMENTOS / ATRIBUTOS / VARIABLES / PARAMETROS DEL ADAPTADOR/ITEM
    protected ArrayList<FMS_Edicion> ediciones = new ArrayList<>();
    /**
     * Holds every rating passed in, unfiltered; each row filters it down to its own edition inside
     * the static loader.
     */
    protected ArrayList<ValoracionBatalla> valoraciones = new ArrayList<>();
    protected Activity activity;
    private LayoutInflater inflater;



    /**
     * CONSTRUCTOR
     * @param a: Activity que contiene el contenido
     * @param e: ArrayList<FMS_Edicion> a cargar
     * @param v: ArrayList<ValoracionBatalla> valoraciones disponibles
     */
    public AdapterEdicionFMS(Activity a, ArrayList<FMS_Edicion> e, ArrayList<ValoracionBatalla> v) {
        activity = a;
        inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Clearing and then copying gives the adapter its own list, so later adds or removes on
        // the caller's lists do not change getCount; the edition and rating objects themselves are
        // shared.
        ediciones.clear();
        valoraciones.clear();
        ediciones.addAll(e);
        valoraciones.addAll(v);
    }




    @Override
    public int getCount() { return this.ediciones.size(); }
    @Override
    public Object getItem(int position) { return this.ediciones.get(position); }
    @Override
    public long getItemId(int position) { return position; }



    /**
     * CARGAMOS LA VISTA DEL ADAPTADOR
     * @param position: Int - Posicion a cargar
     * @param convertView: View - Vista del objeto
     * @param parent: ViewGroup
     * @return la vista cargada, o convertView si falla la carga
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=convertView;

        try {
            //COGEMOS LA VISTA modelo
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call instead of reusing convertView, with no parent,
            // so the root's layout params are not resolved against the list.
            convertView = inflater.inflate(R.layout.ediciones__item_edicion_fms, null);
            //CARGAMOS CADA UNO DE LOS ELEMENTOS DE LA VISTA
            FMS_Edicion e = this.ediciones.get(position);
            AdapterEdicionFMS_CargarInterfaz(activity,convertView, e, valoraciones);
            return convertView;

        } catch (Exception ex) { ex.printStackTrace(); }

        // Reached only when inflating or filling throws; it returns the view the list passed in,
        // which is null when the list had no row to recycle.
        return view;
    }



    /**
     * Being static, it works on any view inflated from a layout that has these ids, and
     * valoraciones_pasado is the full rating list, filtered here per edition.
     */
    public static void AdapterEdicionFMS_CargarInterfaz(Activity a, View convertView, FMS_Edicion e, ArrayList<ValoracionBatalla> valoraciones_pasado){
        //CONSEGUIMOS LAS VALORACIONES DE LA EDICION
        ArrayList<ValoracionBatalla> valoraciones_liga = new ArrayList<>();
        ArrayList<ValoracionBatalla> valoraciones_amistosas = new ArrayList<>();
        try{
            // The boolean picks league (true) or friendly (false) ratings, matching the two
            // counters below; if either call throws, the row keeps its inflated defaults.
            valoraciones_liga = Valoraciones.ConseguirValoraciones_Edicion(valoraciones_pasado, e, true);
            valoraciones_amistosas = Valoraciones.ConseguirValoraciones_Edicion(valoraciones_pasado, e, false);

        }catch(Exception ex){
            ex.printStackTrace();
            return;
        }


        TextView info;
        TextView competicion;
        TextView batallas;
        TextView amistosas;
        CircleImageView foto_competicion;
        try{
            info = (TextView)convertView.findViewById(R.id.info);
            competicion = (TextView)convertView.findViewById(R.id.competicion);
            batallas = (TextView)convertView.findViewById(R.id.batallas_valoradas);
            amistosas = (TextView)convertView.findViewById(R.id.amistosas_valoradas);

            foto_competicion = (CircleImageView)convertView.findViewById(R.id.foto_competicion);

        }catch(Exception ex){
            ex.printStackTrace();
            return;
        }

        try {
            //CARGAMOS LA FOTO COMPETICION
            _Aux_Imagenes.CargarFotoCompeticion(a, e._competicionFMS, foto_competicion);

            //CARGAMOS LOS TEXTOS
            info.setText("Nº JORNADAS: " + e.JornadasDisputadas_SinRecuperatorias());
            competicion.setText(e.Nombre());
            // Shows rated over total, e.g. 3 rated league battles out of 10 gives "Valoradas:
            // 3/10".
            batallas.setText("Valoradas: " + valoraciones_liga.size() + "/" + e.conseguirBatallasLiga().size());
            amistosas.setText("Amistosas: " + valoraciones_amistosas.size() + "/" + e.conseguirBatallasAmistosa().size());

            //LE DOY FUENTE A LOS TEXTOS
            info.setTypeface(Fuentes.coffee);
            competicion.setTypeface(Fuentes.coffee);
            batallas.setTypeface(Fuentes.nba_font);
            amistosas.setTypeface(Fuentes.nba_font);
        }catch(Exception ex){
            try {
                ex.printStackTrace();
            }catch(Exception ex1){
                ex1.printStackTrace();
            }
        }




        try {
            //GESTIONAMOS EL CAMPEON
            convertView.findViewById(R.id.layout_campeon).setVisibility(View.GONE);
            Artista_ClasificacionFMS clasi = Valoraciones.ConseguirClasificacion(valoraciones_liga, e).get(0);
            Artista a_clasi = clasi.artista;

            //CARGAMOS EL NOMBRE DEL CAMPEON Y SUS IMAGENES
            if (clasi.victorias > 0) {
                convertView.findViewById(R.id.layout_campeon).setVisibility(View.VISIBLE);

                TextView nombreCampeon = (TextView) convertView.findViewById(R.id.nombre_campeon);
                nombreCampeon.setText(a_clasi.nombre_artistico);
                nombreCampeon.setTypeface(Fuentes.michelangelo);
                nombreCampeon.setTextColor(Colores.letras1);

                _Aux_Imagenes.CargarFotoArtista(a, a_clasi, (CircleImageView) convertView.findViewById(R.id.foto_campeon));
                ((CircleImageView) convertView.findViewById(R.id.foto_campeon)).setBorderColor(Colores.letras3);

                _Aux_Imagenes.CargarFotoPais(a, a_clasi.nacionalidad, (CircleImageView) convertView.findViewById(R.id.pais_campeon));

                ((TextView) convertView.findViewById(R.id.campeon)).setTypeface(Fuentes.numeros);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }




}
