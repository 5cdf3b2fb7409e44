/*
 * Renders one list row per round of a rated battle. Each row shows the round title, the two
 * artists' names, up to eleven per-pattern scores for each side and three integer skill scores per
 * side, each coloured by its value. Scores come from the round list copied in the constructor, but
 * names and titles are read from the static Batalla_Activity.valoracionBatalla, so that field must
 * hold the battle being shown before the list draws. The two colouring helpers are public static
 * and need no adapter instance.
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
import com.talrorel.barrasplus._propiedades._Ajustes;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.ValoracionBatalla_Ronda;
import com.talrorel.barrasplus.gui.batallas.Batalla_Activity;

import java.util.ArrayList;

public class AdapterValoraciones_Ronda extends BaseAdapter {

	protected Activity activity;
	/**
	 * The adapter's own list of rounds. It holds the same round objects as the battle passed in,
	 * so later changes to a round's scores show on the next getView.
	 */
	protected ArrayList<ValoracionBatalla_Ronda> rondas = new ArrayList<ValoracionBatalla_Ronda>();
	private LayoutInflater inflater;
	private ValoracionBatalla valoracionBatalla = new ValoracionBatalla();

	/**
	 * Copies the battle's rounds once. Rounds added to the battle later do not reach this adapter
	 * unless a new one is built.
	 */
	public AdapterValoraciones_Ronda(Activity activity,
			ValoracionBatalla _valoracionBatalla) {
		this.activity = activity;
		this.rondas.addAll( _valoracionBatalla.rondas );

		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return rondas.size();
	}

	@Override
	public Object getItem(int position) {
		return rondas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just its position, so ids are only stable while the round list is
		// unchanged.
		return position;
	}

	/**
	 * Builds a row by inflating a fresh layout on every call; convertView is only returned when
	 * something throws. Each section has its own try/catch, so a failure in one section (names,
	 * patterns or skills) leaves the remaining sections filled.
	 */
	@Override
	public View getView(int position, final View convertView, ViewGroup parent) {
		View vi = null;
		try {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi = inflater.inflate(R.layout.batallas__item_patrones_ronda, null);

			ValoracionBatalla_Ronda ronda = rondas.get(position);

			// The winner is always shown as mc1 and the loser as mc2, matching the column order of
			// the score lists below.
			Artista mc1 = Batalla_Activity.valoracionBatalla.ganador;
			Artista mc2 = Batalla_Activity.valoracionBatalla.perdedor;

			try {
				TextView titulo = ((TextView) vi.findViewById(R.id.titulo));
				TextView mc1_nombre = ((TextView) vi
						.findViewById(R.id.mc1_nombre));
				TextView mc2_nombre = ((TextView) vi
						.findViewById(R.id.mc2_nombre));

				mc1_nombre.setText(mc1.nombre_artistico);
				mc2_nombre.setText(mc2.nombre_artistico);
				// nombreRonda is called on the static battle, not on the one given to the
				// constructor.
				titulo.setText(Batalla_Activity.valoracionBatalla
						.nombreRonda(ronda));
				titulo.setTypeface(Fuentes.coffee);
				mc1_nombre.setTypeface(Fuentes.coffee);
				mc2_nombre.setTypeface(Fuentes.coffee);

			} catch (Exception e) {
				e.printStackTrace();
			}

			// PATRONES RONDA
			ArrayList<TextView> patrones = new ArrayList<TextView>();
			ArrayList<TextView> patrones_mc1 = new ArrayList<TextView>();
			ArrayList<TextView> patrones_mc2 = new ArrayList<TextView>();
			try {
				// Index i in patrones, patrones_mc1 and patrones_mc2 must refer to the same row,
				// so the three lists are filled in the same order, eleven entries each.
				patrones.add(((TextView) vi.findViewById(R.id.patron1)));
				patrones.add(((TextView) vi.findViewById(R.id.patron2)));
				patrones.add(((TextView) vi.findViewById(R.id.patron3)));
				patrones.add(((TextView) vi.findViewById(R.id.patron4)));
				patrones.add(((TextView) vi.findViewById(R.id.patron5)));
				patrones.add(((TextView) vi.findViewById(R.id.patron6)));
				patrones.add(((TextView) vi.findViewById(R.id.patron7)));
				patrones.add(((TextView) vi.findViewById(R.id.patron8)));
				patrones.add(((TextView) vi.findViewById(R.id.patron9)));
				patrones.add(((TextView) vi.findViewById(R.id.patron10)));
				patrones.add(((TextView) vi.findViewById(R.id.patron11)));
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				patrones_mc1
						.add(((TextView) vi.findViewById(R.id.patron1_mc1)));
				patrones_mc1
						.add(((TextView) vi.findViewById(R.id.patron2_mc1)));
				patrones_mc1
						.add(((TextView) vi.findViewById(R.id.patron3_mc1)));
				patrones_mc1
						.add(((TextView) vi.findViewById(R.id.patron4_mc1)));
				patrones_mc1
						.add(((TextView) vi.findViewById(R.id.patron5_mc1)));
				patrones_mc1
						.add(((TextView) vi.findViewById(R.id.patron6_mc1)));
				patrones_mc1
						.add(((TextView) vi.findViewById(R.id.patron7_mc1)));
				patrones_mc1
						.add(((TextView) vi.findViewById(R.id.patron8_mc1)));
				patrones_mc1
						.add(((TextView) vi.findViewById(R.id.patron9_mc1)));
				patrones_mc1
						.add(((TextView) vi.findViewById(R.id.patron10_mc1)));
				patrones_mc1
						.add(((TextView) vi.findViewById(R.id.patron11_mc1)));
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				patrones_mc2
						.add(((TextView) vi.findViewById(R.id.patron1_mc2)));
				patrones_mc2
						.add(((TextView) vi.findViewById(R.id.patron2_mc2)));
				patrones_mc2
						.add(((TextView) vi.findViewById(R.id.patron3_mc2)));
				patrones_mc2
						.add(((TextView) vi.findViewById(R.id.patron4_mc2)));
				patrones_mc2
						.add(((TextView) vi.findViewById(R.id.patron5_mc2)));
				patrones_mc2
						.add(((TextView) vi.findViewById(R.id.patron6_mc2)));
				patrones_mc2
						.add(((TextView) vi.findViewById(R.id.patron7_mc2)));
				patrones_mc2
						.add(((TextView) vi.findViewById(R.id.patron8_mc2)));
				patrones_mc2
						.add(((TextView) vi.findViewById(R.id.patron9_mc2)));
				patrones_mc2
						.add(((TextView) vi.findViewById(R.id.patron10_mc2)));
				patrones_mc2
						.add(((TextView) vi.findViewById(R.id.patron11_mc2)));
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// PUNTUACIONES DE CADA PATRÓN EN LA RONDA
				ArrayList<Float> puntos_mc1 = ronda.patrones_mc1;
				ArrayList<Float> puntos_mc2 = ronda.patrones_mc2;

				// A row is shown only if both sides have a score at index i. For example, with 5
				// scores for mc1 and 4 for mc2, rows 0 to 3 are shown and rows 4 to 10 are hidden.
				for (int i = 0; i < patrones.size(); i++) {
					try {
						TextView patron = patrones.get(i);
						TextView patron_mc1 = patrones_mc1.get(i);
						TextView patron_mc2 = patrones_mc2.get(i);

						// SI HAY PUNTUACIÓN DE AMBOS LA ESCRIBO, SI NO OCULTO
						// LA FILA
						if (puntos_mc1.size() > i && puntos_mc2.size() > i) {
							patron_mc1.setText(puntos_mc1.get(i) + "");
							patron_mc2.setText(puntos_mc2.get(i) + "");
						} else {
							patron.setVisibility(View.GONE);
							patron_mc1.setVisibility(View.GONE);
							patron_mc2.setVisibility(View.GONE);
						}

						patron.setTypeface(Fuentes.coffee);
						patron_mc1.setTypeface(Fuentes.nba_font);
						patron_mc2.setTypeface(Fuentes.nba_font);

						// For a hidden row, get(i) on a short list throws here. The per-row catch
						// then ends that iteration, after the typefaces are set but with no colour
						// applied, and the loop continues with the next row.
						ComprobarColor(activity, patron_mc1,
								puntos_mc1.get(i));
						ComprobarColor(activity, patron_mc2,
								puntos_mc2.get(i));

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// PUNTUACIONES
			try {
				((TextView) vi.findViewById(R.id.puesta_esecena))
						.setTypeface(Fuentes.coffee);
				((TextView) vi.findViewById(R.id.flow))
						.setTypeface(Fuentes.coffee);
				((TextView) vi.findViewById(R.id.skills))
						.setTypeface(Fuentes.coffee);

				// MC1
				TextView puesta_esecena_mc1 = ((TextView) vi
						.findViewById(R.id.puesta_esecena_mc1));
				TextView flow_mc1 = ((TextView) vi.findViewById(R.id.flow_mc1));
				TextView skills_mc1 = ((TextView) vi
						.findViewById(R.id.skills_mc1));

				puesta_esecena_mc1.setTypeface(Fuentes.numeros);
				flow_mc1.setTypeface(Fuentes.numeros);
				skills_mc1.setTypeface(Fuentes.numeros);

				// The ints are turned into text by concatenation; passing a bare int to setText
				// would be taken as a string resource id.
				puesta_esecena_mc1.setText(ronda.escena_mc1 + "");
				flow_mc1.setText(ronda.flow_mc1 + "");
				skills_mc1.setText(ronda.skills_mc1 + "");

				// Skill scores use the coarser three-band colouring of ComprobarColor_Habilidades
				// rather than the five bands used for pattern scores.
				ComprobarColor_Habilidades(activity, puesta_esecena_mc1,
						ronda.escena_mc1);
				ComprobarColor_Habilidades(activity, flow_mc1, ronda.flow_mc1);
				ComprobarColor_Habilidades(activity, skills_mc1,
						ronda.skills_mc1);

				// MC2
				TextView puesta_esecena_mc2 = ((TextView) vi
						.findViewById(R.id.puesta_esecena_mc2));
				TextView flow_mc2 = ((TextView) vi.findViewById(R.id.flow_mc2));
				TextView skills_mc2 = ((TextView) vi
						.findViewById(R.id.skills_mc2));

				puesta_esecena_mc2.setTypeface(Fuentes.numeros);
				flow_mc2.setTypeface(Fuentes.numeros);
				skills_mc2.setTypeface(Fuentes.numeros);

				puesta_esecena_mc2.setText(ronda.escena_mc2 + "");
				flow_mc2.setText(ronda.flow_mc2 + "");
				skills_mc2.setText(ronda.skills_mc2 + "");

				ComprobarColor_Habilidades(activity, puesta_esecena_mc2,
						ronda.escena_mc2);
				ComprobarColor_Habilidades(activity, flow_mc2, ronda.flow_mc2);
				ComprobarColor_Habilidades(activity, skills_mc2,
						ronda.skills_mc2);

			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
			// This may be null if the list passed no view to recycle.
			return convertView;
		}
		return vi;
	}

	/**
	 * Colours a pattern score in five bands: below 1, [1,2), [2,3), [3,4), and 4 or more. For
	 * example, 2.5 gets votacion_2 and 4.0 gets votacion_4. Only scores below 1 also change the
	 * background.
	 */
	public static void ComprobarColor(Activity activity, TextView tv, float num) {
		try {
			// The default background is set first so that a recycled TextView does not keep the
			// night-mode background from an earlier score below 1.
			tv.setBackground(activity.getResources().getDrawable(
					R.drawable.zz_borde1_fondo5));

			// Scores below 1 (negatives included) get a background that depends on
			// _Ajustes.diseño_modo_noche.
			if (num < 1) {
				tv.setTextColor(Colores.votacion_0);
				if (_Ajustes.diseño_modo_noche)
					tv.setBackground(activity.getResources().getDrawable(
							R.drawable.zz_borde_negro_fondo_blanco));
				else
					tv.setBackground(activity.getResources().getDrawable(
							R.drawable.zz_borde_blanco_fondo_negro));
			} else if (num >= 1 && num < 2)
				tv.setTextColor(Colores.votacion_1);
			else if (num >= 2 && num < 3)
				tv.setTextColor(Colores.votacion_2);
			else if (num >= 3 && num < 4)
				tv.setTextColor(Colores.votacion_3);
			else
				tv.setTextColor(Colores.votacion_4);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Integer version with three bands: 0 or less gets votacion_0 and the special background,
	 * exactly 1 gets votacion_2, and 2 or more gets votacion_4. For example, 3 is coloured like 4.
	 */
	public static void ComprobarColor_Habilidades(Activity activity,
			TextView tv, int num) {
		try {
			tv.setBackground(activity.getResources().getDrawable(
					R.drawable.zz_borde1_fondo5));

			if (num < 1) {
				tv.setTextColor(Colores.votacion_0);

				if (_Ajustes.diseño_modo_noche)
					tv.setBackground(activity.getResources().getDrawable(
							R.drawable.zz_borde_negro_fondo_blanco));
				else
					tv.setBackground(activity.getResources().getDrawable(
							R.drawable.zz_borde_blanco_fondo_negro));

			} else if (num >= 1 && num < 2)
				tv.setTextColor(Colores.votacion_2);
			else
				tv.setTextColor(Colores.votacion_4);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
