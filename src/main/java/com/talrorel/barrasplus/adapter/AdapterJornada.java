/*
 * Feeds a list with one row per FMS round, showing its date, competition, edition range, host
 * country flag, how many of its battles have ratings, and the best-scored artists among those
 * ratings. The constructor copies the rounds and ratings into the adapter's own lists. getView
 * inflates a fresh row and hands it to the static loader. The loader filters ratings for the
 * round, looks up the row's views, and fills texts, images and fonts. It then picks one of three
 * prepared layouts by how many top scorers come back. A failure while filtering or finding views
 * ends the fill early; later stages catch and print their own errors.
 */
package com.talrorel.barrasplus.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Colores;
import com.talrorel.barrasplus._propiedades.Fuentes;
import com.talrorel.barrasplus.bussinessLogic.Calendario;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.bussinessLogic._Aux_Imagenes;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.fms.FMS_Jornada;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterJornada extends BaseAdapter {
    //ELEMENTOS / ATRIBUTOS / VARIABLES / PARAMETROS DEL ADAPTADOR/ITEM
    protected ArrayList<FMS_Jornada> jornadas = new ArrayList<>();
    /**
     * Per the constructor's doc, only battles that already carry a rating; each row filters it
     * down to its own round.
     */
    protected ArrayList<ValoracionBatalla> valoraciones = new ArrayList<>();
    protected Activity activity;
    private LayoutInflater inflater;



    /**
     * CONSTRUCTOR
     * @param a: Activity que contiene el contenido
     * @param j: ArrayList<FMS_Jornada> a cargar
     * @param v: ArrayList<ValoracionBatalla> batalla que SI VIENEN VALORADAS
     */
    public AdapterJornada(Activity a, ArrayList<FMS_Jornada> j, ArrayList<ValoracionBatalla> v) {
        activity = a;
        inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Clearing and then copying gives the adapter its own list, so later changes to the
        // caller's lists do not change getCount; the round and rating objects are shared.
        jornadas.clear();
        valoraciones.clear();
        jornadas.addAll(j);
        valoraciones.addAll(v);
    }




    @Override
    public int getCount() { return this.jornadas.size(); }
    @Override
    public Object getItem(int position) { return this.jornadas.get(position); }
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
            final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call instead of reusing convertView, with no parent,
            // so the root's layout params are not applied.
            convertView = inflater.inflate(R.layout.jornadas__item_jornada_fms, null);
            FMS_Jornada jornada = this.jornadas.get(position);

            AdapterJornada_CargarInterfaz(activity,convertView, jornada, valoraciones);
            return convertView;

        } catch (Exception ex) { ex.printStackTrace(); }

        // Reached only when inflating or filling throws, returning the list's own convertView,
        // which may be null.
        return view;
    }







    /**
     * Being static, it can fill any view inflated from a layout with these ids; valoraciones is
     * the full list and is narrowed to this round first.
     */
    public static void AdapterJornada_CargarInterfaz(Activity a, View convertView, FMS_Jornada jornada, ArrayList<ValoracionBatalla> valoraciones){
        //CONSEGUIMOS LAS VALORACIONES DE LA JORNADA
        ArrayList<ValoracionBatalla> valoraciones_jornada = new ArrayList<>();
        try{
            // If filtering throws, the method returns before any view is touched, leaving the
            // inflated layout as it is.
            valoraciones_jornada = Valoraciones.ConseguirValoraciones_Jornada(valoraciones, jornada);
        }catch(Exception ex){
            ex.printStackTrace();
            return;
        }


        //CONSEGUIMOS LAS VARIABLES
        TextView fecha;
        TextView competicion;
        TextView batallas;
        TextView rango;
        CircleImageView foto_competicion;
        CircleImageView pais_foto;

        // A view of the wrong type makes a cast throw here and ends the fill with nothing set; a
        // missing id yields null instead and fails later, inside the next try.
        try{
            fecha = (TextView)convertView.findViewById(R.id.fecha);
            competicion = (TextView)convertView.findViewById(R.id.competicion);
            batallas = (TextView)convertView.findViewById(R.id.batallas_valoradas);
            rango = (TextView)convertView.findViewById(R.id.rango);

            foto_competicion = (CircleImageView)convertView.findViewById(R.id.foto_competicion);
            pais_foto = (CircleImageView)convertView.findViewById(R.id.pais_foto);

        }catch (Exception ex){
            ex.printStackTrace();
            return;
        }




        //LE PASAMOS LAS VARIABLES A LA INTERFAZ
        try{
            //ESCRIBIMOS FECHA
            fecha.setText( Calendario.FechaEscrita_Evento(jornada.fecha, true));

            //ESCRIBIMOS LA COMPETICION
            competicion.setText(jornada.NombreCompeticion());
            rango.setText(jornada.RangoEdicion());
            // Shows rated over total, e.g. 2 of the round's 8 battles rated gives "Valoradas:
            // 2/8".
            batallas.setText("Valoradas: " + valoraciones_jornada.size() + "/" + jornada.batallas.size());

            //CARGAMOS LA FOTO COMPETICION
            _Aux_Imagenes.CargarFotoCompeticion(a, jornada.edicion_fms._competicionFMS, foto_competicion);
            // Reads the round's edition and location; if either image call throws, the font lines
            // below are skipped, but the top-scorer block is still tried.
            _Aux_Imagenes.CargarFotoPais(a, jornada.ubicacion.pais, pais_foto);

            //CARGAMOS LA FUENTE
            rango.setTypeface(Fuentes.coffee);
            fecha.setTypeface(Fuentes.coffee);
            competicion.setTypeface(Fuentes.michelangelo);
            batallas.setTypeface(Fuentes.nba_font);
        }catch(Exception ex){
            try {
                ex.printStackTrace();
            }catch(Exception ex1){
                ex1.printStackTrace();
            }
        }


        //GESTIONAMOS SI HAY UNO, DOS O TRES MEJORES PUNTUADOS
        try {
            // All three layouts are hidden first, so an empty list or one longer than three shows
            // none, and only the layout matching the count becomes visible.
            convertView.findViewById(R.id.layout_campeon1).setVisibility(View.GONE);
            convertView.findViewById(R.id.layout_campeon2).setVisibility(View.GONE);
            convertView.findViewById(R.id.layout_campeon3).setVisibility(View.GONE);
            // The size of this list alone decides which of the three layouts is filled; the
            // artists are used in list order.
            ArrayList<Artista> mejores = Valoraciones.MejoresPuntuaciones(valoraciones_jornada);

            // One artist: the only layout with a name text, which gets font and colour, plus a
            // bordered photo and a flag.
            if(mejores.size() == 1){
                try {
                    //ESTABLEZCO VARIABLES
                    convertView.findViewById(R.id.layout_campeon1).setVisibility(View.VISIBLE);

                    //COSNEGUIMOS A LOS ARTISTAS
                    Artista campeon = mejores.get(0);

                    TextView nombreCampeon = (TextView) convertView.findViewById(R.id.nombre_campeon1);
                    nombreCampeon.setText(campeon.nombre_artistico);
                    nombreCampeon.setTypeface(Fuentes.michelangelo);
                    nombreCampeon.setTextColor(Colores.letras1);
                    CircleImageView clientImg = (CircleImageView) convertView.findViewById(R.id.foto_campeon1);
                    CircleImageView paisImg = (CircleImageView) convertView.findViewById(R.id.pais_campeon1);

                    _Aux_Imagenes.CargarFotoArtista(a, campeon, clientImg);
                    clientImg.setBorderColor(Colores.letras3);
                    _Aux_Imagenes.CargarFotoPais(a, campeon.nacionalidad, paisImg);

                    //LE SUBO LA FUENTE
                    ((TextView)convertView.findViewById(R.id.mvp_1)).setTypeface(Fuentes.numeros);

                }catch(Exception ex){ ex.printStackTrace();}
            }

            if(mejores.size() == 2){
                // Visibility is set first, so an error later in this block leaves the layout shown
                // but only partly filled.
                try {
                    //ESTABLEZCO VARIABLES
                    convertView.findViewById(R.id.layout_campeon2).setVisibility(View.VISIBLE);

                    //COSNEGUIMOS A LOS ARTISTAS
                    Artista campeon1 = mejores.get(0);
                    Artista campeon2 = mejores.get(1);

                    CircleImageView clientImg1 = convertView.findViewById(R.id.foto_campeon2_1);
                    CircleImageView clientImg2 = convertView.findViewById(R.id.foto_campeon2_2);
                    _Aux_Imagenes.CargarFotoArtista(a, campeon1, clientImg1);
                    _Aux_Imagenes.CargarFotoArtista(a, campeon2, clientImg2);


                    CircleImageView paisImg1 = (CircleImageView) convertView.findViewById(R.id.pais_campeon2_1);
                    CircleImageView paisImg2 = (CircleImageView) convertView.findViewById(R.id.pais_campeon2_2);
                    _Aux_Imagenes.CargarFotoPais(a, campeon1.nacionalidad, paisImg1);
                    _Aux_Imagenes.CargarFotoPais(a, campeon2.nacionalidad, paisImg2);

                    Picasso.with(a).load("file:///android_asset/img/puesto1.png").into( (ImageView)convertView.findViewById(R.id.posicion_campeon2_1));
                    Picasso.with(a).load("file:///android_asset/img/puesto1.png").into( (ImageView)convertView.findViewById(R.id.posicion_campeon2_2));

                    //LE SUBO LA FUENTE
                    ((TextView)convertView.findViewById(R.id.mvp_2)).setTypeface(Fuentes.numeros);

                }catch(Exception ex){ ex.printStackTrace();}
            }


            // Three artists: laid out like the two-artist case, with a third photo, flag and
            // position image, and no name text.
            if(mejores.size() == 3){
                try {
                    //ESTABLEZCO VARIABLES
                    convertView.findViewById(R.id.layout_campeon3).setVisibility(View.VISIBLE);

                    //COSNEGUIMOS A LOS ARTISTAS
                    Artista campeon1 = mejores.get(0);
                    Artista campeon2 = mejores.get(1);
                    Artista campeon3 = mejores.get(2);

                    CircleImageView clientImg1 = convertView.findViewById(R.id.foto_campeon3_1);
                    CircleImageView clientImg2 = convertView.findViewById(R.id.foto_campeon3_2);
                    CircleImageView clientImg3 = convertView.findViewById(R.id.foto_campeon3_3);
                    _Aux_Imagenes.CargarFotoArtista(a, campeon1, clientImg1);
                    _Aux_Imagenes.CargarFotoArtista(a, campeon2, clientImg2);
                    _Aux_Imagenes.CargarFotoArtista(a, campeon3, clientImg3);

                    CircleImageView paisImg1 = (CircleImageView) convertView.findViewById(R.id.pais_campeon3_1);
                    CircleImageView paisImg2 = (CircleImageView) convertView.findViewById(R.id.pais_campeon3_2);
                    CircleImageView paisImg3 = (CircleImageView) convertView.findViewById(R.id.pais_campeon3_3);
                    _Aux_Imagenes.CargarFotoPais(a, campeon1.nacionalidad, paisImg1);
                    _Aux_Imagenes.CargarFotoPais(a, campeon2.nacionalidad, paisImg2);
                    _Aux_Imagenes.CargarFotoPais(a, campeon3.nacionalidad, paisImg3);

                    Picasso.with(a).load("file:///android_asset/img/puesto1.png").into( (ImageView)convertView.findViewById(R.id.posicion_campeon3_1));
                    Picasso.with(a).load("file:///android_asset/img/puesto1.png").into( (ImageView)convertView.findViewById(R.id.posicion_campeon3_2));
                    Picasso.with(a).load("file:///android_asset/img/puesto1.png").into( (ImageView)convertView.findViewById(R.id.posicion_campeon3_3));

                    //LE SUBO LA FUENTE
                    ((TextView)convertView.findViewById(R.id.mvp_3)).setTypeface(Fuentes.numeros);

                }catch(Exception ex){ ex.printStackTrace();}
            }
        }catch(Exception ex){
            // Catches failures outside the per-size blocks, such as hiding a layout or
            // MejoresPuntuaciones throwing, in which case no top-scorer layout is shown.
            ex.printStackTrace();
        }
    }




}
