/*
 * Backs a league-table list: a BaseAdapter over Artista_ClasificacionFMS entries that puts one
 * header entry in front of the artists in its constructor and, in getView, builds either a header
 * row or an artist row from two layouts. Artist rows show name and photo, rank (the list
 * position), wins, secondary points formatted per _Ajustes, matches played and the raw vic, der
 * and rep counts, with typefaces from Fuentes and colors from Colores. Each field is set inside
 * its own try block, so one failing lookup leaves the others filled and the row is still returned.
 */
package com.talrorel.barrasplus.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrorel.barrasplus.R;
import com.talrorel.barrasplus._propiedades.Colores;
import com.talrorel.barrasplus._propiedades.Fuentes;
import com.talrorel.barrasplus._propiedades._Ajustes;
import com.talrorel.barrasplus.bussinessLogic._Aux_Imagenes;
import com.talrorel.barrasplus.domain.fms.Artista_ClasificacionFMS;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterArtista_Clasificacion extends BaseAdapter {

    protected Activity activity;
    /**
     * Holds the header entry at index 0 and the caller's artists from index 1 on, so a list
     * position is also the rank shown; getCount, getItem and getView all index into it.
     */
    protected ArrayList<Artista_ClasificacionFMS> artistas = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * Copies the given entries into the adapter's own list after the header entry, keeping their
     * order; that order is the ranking shown, since rank comes from position.
     */
    public AdapterArtista_Clasificacion(Activity activity, ArrayList<Artista_ClasificacionFMS> artistas) {
        this.activity = activity;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.artistas.clear();

        // La primera fila es la cabecera
        this.artistas.add(new Artista_ClasificacionFMS(-1));
        this.artistas.addAll(artistas);
    }

    @Override
    public int getCount() {
        // Counts the header too: an empty input list still yields one row, and three artists yield
        // 4.
        return artistas.size();
    }

    @Override
    public Object getItem(int position) {
        return artistas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // vi only keeps convertView if something throws before a layout is inflated; both branches
        // below replace it with a newly inflated row.
        View vi = convertView;
        try {
            Artista_ClasificacionFMS item_artista = artistas.get(position);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A puntosSecundarios of -1 marks the header row, which only gets typefaces here; no
            // text is set on it.
            if(item_artista.puntosSecundarios == -1){
                vi = inflater.inflate(R.layout.clasificacion_item_artista_clasificacion_header, null);
                try{
                    ((TextView) vi.findViewById(R.id.posicion)).setTypeface(Fuentes.nba_font);
                    ((TextView) vi.findViewById(R.id.nombre)).setTypeface(Fuentes.nba_font);
                    ((TextView) vi.findViewById(R.id.jor)).setTypeface(Fuentes.numeros);
                    ((TextView) vi.findViewById(R.id.vic)).setTypeface(Fuentes.numeros);
                    ((TextView) vi.findViewById(R.id.der)).setTypeface(Fuentes.numeros);
                    ((TextView) vi.findViewById(R.id.rep)).setTypeface(Fuentes.numeros);

                    TextView puntostotales = ((TextView) vi.findViewById(R.id.total));
                    TextView puntos = ((TextView) vi.findViewById(R.id.puntos));

                    puntostotales.setTypeface(Fuentes.hardcore_poster);
                    puntos.setTypeface(Fuentes.numeros);
                }catch (Exception e){ e.printStackTrace();}
            } else {
                vi = inflater.inflate(R.layout.clasificacion_item_artista_clasificacion, null);

                try {
                    TextView tvNombre = ((TextView) vi.findViewById(R.id.nombre));
                    tvNombre.setText(item_artista.artista.nombre_artistico);
                    tvNombre.setTypeface(Fuentes.michelangelo);
                    _Aux_Imagenes.CargarFotoArtista(activity, item_artista.artista, (CircleImageView) vi.findViewById(R.id.foto));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Rank is the raw position: the header sits at 0, so the first artist shows 1.
                try {
                    ((TextView) vi.findViewById(R.id.posicion)).setText("" + position);

                    // Position colors apply only while the list, header included, has fewer than
                    // 20 entries: position 1 gets one color, 2 to 4 another, 8 a third, and 9 and
                    // 10 a fourth; other positions and longer lists keep the layout's color.
                    if (artistas.size() < 20){
                        if(position == 1) ((TextView) vi.findViewById(R.id.posicion)).setTextColor(Color.parseColor("#497E1F"));
                        else if(position >= 1 && position <= 4) ((TextView) vi.findViewById(R.id.posicion)).setTextColor(Color.parseColor("#5BE62C"));



                        if(position == 8){
                            ((TextView) vi.findViewById(R.id.posicion)).setTextColor(Color.parseColor("#FF9999"));
                        } else if(position == 9 || position == 10){
                            ((TextView) vi.findViewById(R.id.posicion)).setTextColor(Color.parseColor("#FF0000"));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    TextView puntostotales = ((TextView) vi.findViewById(R.id.total));
                    // The large total column shows the win count, not a point sum; secondary
                    // points go in the smaller puntos column.
                    puntostotales.setText("" + item_artista.victorias);
                    TextView puntos = ((TextView) vi.findViewById(R.id.puntos));
                    puntos.setText("");
                    float puntossecundarios = item_artista.puntosSecundarios;
                    // With decimals enabled the value goes through _Ajustes.SoloUnDecimal;
                    // otherwise it is truncated, so 12.7 shows as 12.
                    if (_Ajustes.decimales_en_clasificacion) puntos.setText(_Ajustes.SoloUnDecimal(puntossecundarios));
                    else puntos.setText("" + (int)puntossecundarios);

                    puntostotales.setTextColor(Colores.letras1);
                    puntos.setTextColor(Colores.letras3);
                } catch (Exception e){ e.printStackTrace();}

                // Matches played are derived as vic + der, e.g. 5 wins and 3 losses show 8; rep is
                // shown separately and not added.
                try {
                    ((TextView) vi.findViewById(R.id.jor)).setText("" + (item_artista.vic + item_artista.der));
                } catch (Exception e){ e.printStackTrace();}
                try {
                    ((TextView) vi.findViewById(R.id.vic)).setText("" + item_artista.vic);
                } catch (Exception e){ e.printStackTrace();}
                try {
                    ((TextView) vi.findViewById(R.id.der)).setText("" + item_artista.der);
                }catch (Exception e){ e.printStackTrace();}
                try {
                    ((TextView) vi.findViewById(R.id.rep)).setText("" + item_artista.rep);
                }catch (Exception e){ e.printStackTrace();}

                // Typefaces are applied last, in their own try, so a failure here cannot skip any
                // of the text settings above.
                try{
                    ((TextView) vi.findViewById(R.id.posicion)).setTypeface(Fuentes.hardcore_poster);
                    ((TextView) vi.findViewById(R.id.total)).setTypeface(Fuentes.hardcore_poster);
                    ((TextView) vi.findViewById(R.id.jor)).setTypeface(Fuentes.numeros);
                    ((TextView) vi.findViewById(R.id.vic)).setTypeface(Fuentes.numeros);
                    ((TextView) vi.findViewById(R.id.der)).setTypeface(Fuentes.numeros);
                    ((TextView) vi.findViewById(R.id.rep)).setTypeface(Fuentes.numeros);
                    ((TextView) vi.findViewById(R.id.puntos)).setTypeface(Fuentes.numeros);
                }catch (Exception e){ e.printStackTrace();}
            }

        } catch (Exception e) { e.printStackTrace();}
        return vi;
    }
}
