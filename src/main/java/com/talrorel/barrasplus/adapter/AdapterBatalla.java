/*
 * Backs a list of battles: a BaseAdapter over FMS_Batalla whose getView inflates one row per
 * battle and fills four independent sections, each in its own try block. The header shows the
 * venue, round or jornada abbreviation, year, a background chosen by competition id and a
 * competition photo loaded with Picasso. Below come both artists with photos, the official result
 * as round marks and scores, and the rating found through Valoraciones, labelled according to
 * UsuarioGeneral.modo. Score formatting is decided by the overridable Decimales hook, so a
 * subclass can switch which _Ajustes flag it follows.
 */
package com.talrorel.barrasplus.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Colores;
import com.talrorel.barrasplus._propiedades.Fuentes;
import com.talrorel.barrasplus._propiedades.UsuarioGeneral;
import com.talrorel.barrasplus._propiedades._Ajustes;
import com.talrorel.barrasplus.bussinessLogic.Valoraciones;
import com.talrorel.barrasplus.bussinessLogic._Aux_Imagenes;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.fms.FMS_Batalla;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterBatalla extends BaseAdapter {
    protected Activity activity;
    /**
     * Copy of the battles passed in; position indexes it directly, with no header entry, so
     * getCount equals the input size.
     */
    protected ArrayList<FMS_Batalla> batallas = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * The caller's list is copied with addAll, so later additions or removals on it are not seen
     * until a new adapter is built.
     */
    public AdapterBatalla(Activity activity, ArrayList<FMS_Batalla> batallas) {
        this.activity = activity;

        this.batallas.addAll(batallas);

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Whether scores show one decimal: the battle-list setting here. Batalla_Activity's row
     * follows the battle-results setting instead.
     */
    protected boolean Decimales() {
        return _Ajustes.decimales_en_mostrar_lista_batallas;
    }

    @Override
    public int getCount() {
        return batallas.size();
    }

    @Override
    public Object getItem(int position) {
        return batallas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Starts as convertView, but a fresh batallas__item_batallafms row is inflated on each
        // call; convertView is only returned if getting the battle or inflating throws.
        View vi = convertView;
        try {
            FMS_Batalla batalla = batallas.get(position);
            // ganador and perdedor are read once here and reused by every section; a null on
            // either makes the sections that dereference it throw and be skipped.
            Artista ganador = batalla.ganador;
            Artista perdedor = batalla.perdedor;
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            int layout_a_inflar = R.layout.batallas__item_batallafms;
            vi = inflater.inflate(layout_a_inflar, null);

            // Cabecera: competicion, ronda, temporada y foto
            try {
                ImageView foto_competicion = (ImageView) vi.findViewById(R.id.foto_competicion);
                TextView ronda = (TextView) vi.findViewById(R.id.ronda);
                TextView competicion = (TextView) vi.findViewById(R.id.competicion);
                TextView temporada = (TextView) vi.findViewById(R.id.temporada);

                // The competition text is the jornada's venue place, not a competition name.
                competicion.setText(batalla.jornadaFMS.ubicacion.lugar);
                // Tournament battles show their round via rondaBatalla; other battles show the
                // jornada abbreviation instead.
                if (batalla.torneo_fms) ronda.setText(batalla.rondaBatalla());
                else ronda.setText(batalla.jornadaFMS.NombreAbreviatura());
                temporada.setText("" + batalla.jornadaFMS.conseguirAño());
                temporada.setTypeface(Fuentes.numeros);
                ronda.setTypeface(Fuentes.hardcore_poster);
                competicion.setTypeface(Fuentes.nba_font);

                // Pongo el color a la foto y el fondo de la competicion
                try {
                    // Ids 0 to 5 each pick a header background drawable; any other id leaves the
                    // layout's default background.
                    int idCompeticion = batalla.jornadaFMS.edicion_fms._competicionFMS.idFMS_Competicion;
                    LinearLayout cabecera = (LinearLayout)vi.findViewById(R.id.batalla_fms_container1);
                    if (idCompeticion == 0) cabecera.setBackgroundResource(R.drawable.zzz_batalla_fms_container1_inter);
                    if (idCompeticion == 1) cabecera.setBackgroundResource(R.drawable.zzz_batalla_fms_container1_esp);
                    if (idCompeticion == 2) cabecera.setBackgroundResource(R.drawable.zzz_batalla_fms_container1_arg);
                    if (idCompeticion == 3) cabecera.setBackgroundResource(R.drawable.zzz_batalla_fms_container1_chi);
                    if (idCompeticion == 4) cabecera.setBackgroundResource(R.drawable.zzz_batalla_fms_container1_mex);
                    if (idCompeticion == 5) cabecera.setBackgroundResource(R.drawable.zzz_batalla_fms_container1_peru);
                } catch (Exception e){ e.printStackTrace();}
                try {
                    // Picasso loads the competition image asynchronously into foto_competicion; a
                    // failure to build the request is caught here and leaves the rest of the row
                    // intact.
                    Picasso.with(activity).load(batalla.jornadaFMS.edicion_fms._competicionFMS.fotoCompeticionConcreta()).into(foto_competicion);
                } catch (Exception e){ e.printStackTrace();}
            } catch (Exception e) { e.printStackTrace(); }

            try {
                TextView cantante1_nombre = (TextView) vi.findViewById(R.id.cantante1_nombre);
                TextView cantante2_nombre = (TextView) vi.findViewById(R.id.cantante2_nombre);

                CircleImageView cantante1_foto = (CircleImageView) vi.findViewById(R.id.cantante1_foto);
                CircleImageView cantante2_foto = (CircleImageView) vi.findViewById(R.id.cantante2_foto);

                // The left column is always the winner and the right the loser, for photos and
                // names, and the scores below follow the same sides.
                _Aux_Imagenes.CargarFotoArtista(activity, ganador, cantante1_foto);
                _Aux_Imagenes.CargarFotoArtista(activity, perdedor, cantante2_foto);
                cantante1_nombre.setText(ganador.nombre_artistico);
                cantante2_nombre.setText(perdedor.nombre_artistico);

                cantante1_nombre.setTypeface(Fuentes.michelangelo);
                cantante2_nombre.setTypeface(Fuentes.michelangelo);
            } catch (Exception e){ e.printStackTrace();}

            try{
                TextView puntosBatalla1 = ((TextView) vi.findViewById(R.id.puntosBatalla1));
                TextView puntosBatalla2 = ((TextView) vi.findViewById(R.id.puntosBatalla2));
                TextView puntos1 = ((TextView) vi.findViewById(R.id.puntos1));
                TextView puntos2 = ((TextView) vi.findViewById(R.id.puntos2));
                int puntos_primero = 0;
                // Round marks default to 3-0; a battle with replica becomes 2-1, e.g. a win after
                // a replica shows 2 and 1.
                int puntos1_pintar = 3, puntos2_pintar = 0;
                // letras3 colors the higher mark and letras4 the lower; they swap together with
                // the marks.
                int color1 = Colores.letras3;
                int color2 = Colores.letras4;
                puntos1.setTypeface(Fuentes.numeros);
                puntos2.setTypeface(Fuentes.numeros);

                puntosBatalla1.setTypeface(Fuentes.hardcore_poster);
                puntosBatalla2.setTypeface(Fuentes.hardcore_poster);

                if(batalla.replica) {
                    puntos1_pintar = 2;
                    puntos2_pintar = 1;
                }

                // puntos
                if(ganador.getIdArtista() == batalla.ganador.getIdArtista()) {
                    puntos_primero = 1;
                } else {
                    int tmp = puntos1_pintar;
                    puntos1_pintar = puntos2_pintar;
                    puntos2_pintar = tmp;

                    color1 = Colores.letras4;
                    color2 = Colores.letras3;
                }

                float puntos_ganador = 0;
                float puntos_perdedor = 0;
                if(puntos_primero == 1) {
                    puntos_ganador = batalla.puntos_ganador;
                    puntos_perdedor = batalla.puntos_perdidos;
                } else {
                    puntos_ganador = batalla.puntos_perdidos;
                    puntos_perdedor = batalla.puntos_ganador;
                }

                String puntos_ganador_pintar = "";
                String puntos_perdedor_pintar = "";
                // Scores are shown only when both are non-zero: 18 and 0 leave both score fields
                // blank, while 18.5 and 12 show as 18 and 12 when Decimales() is false.
                if(puntos_ganador != 0 && puntos_perdedor != 0) {
                    if (Decimales()) {
                        puntos_ganador_pintar = _Ajustes.SoloUnDecimal(puntos_ganador);
                        puntos_perdedor_pintar = _Ajustes.SoloUnDecimal(puntos_perdedor);
                    } else {
                        puntos_ganador_pintar = puntos_ganador_pintar + (int) puntos_ganador;
                        puntos_perdedor_pintar = puntos_perdedor_pintar + (int) puntos_perdedor;
                    }
                }

                puntosBatalla1.setText(puntos_ganador_pintar);
                // Marks are padded with two spaces on each side, giving e.g. "  3  ".
                puntos1.setText("  "+puntos1_pintar+"  ");
                puntosBatalla2.setText(puntos_perdedor_pintar);
                puntos2.setText("  "+puntos2_pintar+"  ");

                puntos1.setTextColor(color1);
                puntos2.setTextColor(color2);
            } catch (Exception e){ e.printStackTrace();}

            try{

                // Looks up the rating for this battle; an id of -1 hides the result block, but the
                // code below still fills its views.
                ValoracionBatalla valoracion = Valoraciones.ConseguirValoracion(Valoraciones.valoraciones, batalla);
                if(valoracion.id == -1){
                    vi.findViewById(R.id.tu_resultado_layout).setVisibility(View.GONE);
                }
                TextView tuResultado = ((TextView) vi.findViewById(R.id.tu_resultado));
                tuResultado.setTypeface(Fuentes.nba_font);
                tuResultado.setText("");
                // The label depends on UsuarioGeneral.modo being 0, 1 or 2; any other mode leaves
                // it empty.
                if(UsuarioGeneral.modo == 0) tuResultado.setText("Comunidad");
                if(UsuarioGeneral.modo == 1) tuResultado.setText("Tu resultado");
                if(UsuarioGeneral.modo == 2) tuResultado.setText("Valoracion");


                int puntos1_pintar_propio = 3, puntos2_pintar_propio = 0;
                int color1_propio = Colores.letras3;
                int color2_propio = Colores.letras4;

                // The rating's own marks follow the same rule as the official ones: 3-0, or 2-1
                // when the rating has a replica.
                if(valoracion.replica()){
                    puntos1_pintar_propio = 2;
                    puntos2_pintar_propio = 1;
                }
                // When the rating's winner is not the row's left artist, marks and colors swap;
                // the empty branch keeps the defaults.
                if(ganador.getIdArtista() == valoracion.ganador.getIdArtista()) {
                } else {
                    int tmp = puntos1_pintar_propio;
                    puntos1_pintar_propio = puntos2_pintar_propio;
                    puntos2_pintar_propio = tmp;

                    color1_propio = Colores.letras4;
                    color2_propio = Colores.letras3;
                }
                float puntos_mc_1=0;
                float puntos_mc_2=0;
                // The same id test decides whether puntosMC1 belongs to the left artist; otherwise
                // MC1 and MC2 swap, e.g. 20 and 25 with a reversed winner put 25 on the left.
                if(ganador.getIdArtista() == valoracion.ganador.getIdArtista()) {
                    puntos_mc_1 = valoracion.puntosMC1;
                    puntos_mc_2 = valoracion.puntosMC2;
                } else {
                    puntos_mc_1 = valoracion.puntosMC2;
                    puntos_mc_2 = valoracion.puntosMC1;
                }

                String puntosMC1 = "";
                String puntosMC2 = "";
                // Unlike the official scores, rating scores are always written, even when zero;
                // without decimals 0.0 shows as 0.
                if(Decimales()) {
                    puntosMC1 = _Ajustes.SoloUnDecimal(puntos_mc_1);
                    puntosMC2 = _Ajustes.SoloUnDecimal(puntos_mc_2);
                } else {
                    puntosMC1 = "" + (int)puntos_mc_1;
                    puntosMC2 = "" + (int)puntos_mc_2;
                }

                TextView puntos1_Propio = (TextView) vi.findViewById(R.id.puntos1_propio);
                TextView puntos2_Propio = (TextView) vi.findViewById(R.id.puntos2_propio);
                puntos1_Propio.setText("" + puntos1_pintar_propio);
                puntos1_Propio.setTextColor(color1_propio);
                puntos2_Propio.setText("" + puntos2_pintar_propio);
                puntos2_Propio.setTextColor(color2_propio);

                TextView puntosBatalla1_Propio = (TextView) vi.findViewById(R.id.puntosBatalla1_propio);
                TextView puntosBatalla2_Propio = (TextView) vi.findViewById(R.id.puntosBatalla2_propio);
                puntosBatalla1_Propio.setText(puntosMC1);
                puntosBatalla2_Propio.setText(puntosMC2);

                puntos1_Propio.setTypeface(Fuentes.numeros);
                puntos2_Propio.setTypeface(Fuentes.numeros);
                puntosBatalla1_Propio.setTypeface(Fuentes.hardcore_poster);
                puntosBatalla2_Propio.setTypeface(Fuentes.hardcore_poster);

                // Ratings entered directly hide the per-round section, and ratings with no rounds
                // hide the patterns section; the two checks are independent.
                if(valoracion.insertadoDirectamente) {
                    vi.findViewById(R.id.rondas_votadas).setVisibility(View.GONE);
                }
                if(valoracion.rondas.isEmpty()){
                    vi.findViewById(R.id.patrones_votadas).setVisibility(View.GONE);
                }
            } catch (Exception e){ e.printStackTrace();}
        } catch (Exception e) { e.printStackTrace();}
        // The row is returned even when some sections failed, so a battle with partial data still
        // appears with whatever fields were set.
        return vi;
    }
}
