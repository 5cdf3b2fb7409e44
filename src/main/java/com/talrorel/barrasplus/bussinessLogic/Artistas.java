/*
 * Counts battles, wins and losses for an artist from two sources: the global FMS battle list in
 * DataAccess, where only started battles count, and a caller-supplied list of battle ratings.
 * FiltroArtistas combines them to build a shuffled list of artists that match a name and country
 * filter, and stores both counts on each artist it keeps. All counters except
 * BatallasTotal_Artista compare artists by getIdArtista, and every counter returns the tally
 * reached so far if an exception stops its loop.
 */
package com.talrorel.barrasplus.bussinessLogic;

import com.talrorel.barrasplus.dataAccess.DataAccess;
import com.talrorel.barrasplus.domain.Artista;
import com.talrorel.barrasplus.domain.ValoracionBatalla;
import com.talrorel.barrasplus.domain.fms.FMS_Batalla;
import com.talrorel.barrasplus.domain.generales.Pais;

import java.util.ArrayList;
import java.util.Collections;

public class Artistas {

	/**
	 * Returns the artists matching the filter who have at least one started FMS battle, in random
	 * order. An exception mid-loop returns the artists gathered so far, unshuffled.
	 */
	public static ArrayList<Artista> FiltroArtistas(
			ArrayList<ValoracionBatalla> valoraciones, String filtro, Pais pais) {
		ArrayList<Artista> artistas = new ArrayList<Artista>();
		try {
			// The name match is a case-insensitive substring test, so an empty filtro matches
			// every name. A pais with idPais 0 accepts any nationality.
			for (Artista a : DataAccess.artistas) {
				if (a.nombre_artistico.toLowerCase().contains(
						filtro.toLowerCase())
						&& (pais.idPais == 0 || pais.idPais == a.nacionalidad.idPais)) {

					int batallas_totales = BatallasTotal_Artista(a);

					if (batallas_totales > 0) {
						// Writes the counts onto the shared Artista objects from
						// DataAccess.artistas, so other code reading those fields sees the values
						// from the most recent filter call.
						a.batallas_totales = batallas_totales;
						a.batallas_valoradas = BatallasValoradas_Artista(a,
								valoraciones);

						artistas.add(a);
					}
				}
			}
			// Shuffled on every call, so two calls with the same filter can return different
			// orders.
			Collections.shuffle(artistas);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return artistas;
	}

	// ************************************************************************************************************************************************
	// BATALLAS TOTALES DE UN ARTISTA
	// ************************************************************************************************************************************************
	public static int BatallasTotal_Artista(Artista a) {
		// Counts started FMS battles in which the artist takes part, deciding membership with
		// b.contiene rather than by comparing ids.
		int num = 0;
		try {
			// CONTADOR BATALLAS
			for (FMS_Batalla b : DataAccess.batallas_fms) // Recorro todas las
															// batallas
			{
				if (!b.sin_empezar) // SEMPRE QUE ESTEN GRABADAS
				{
					if (b.contiene(a)) // VEO SI HAY ALGUNA DE ESTE ARTISTA
					{
						num++;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}

	// ************************************************************************************************************************************************
	// BATALLAS VALORADAS ARTISTA
	// ************************************************************************************************************************************************
	public static int BatallasValoradas_Artista(Artista a,
			ArrayList<ValoracionBatalla> valoraciones) {
		// Each rating counts once, whether the artist won or lost it.
		int num = 0;
		try {
			// CONTADOR BATALLAS
			for (ValoracionBatalla b : valoraciones) // Recorro todas las
														// batallas
			{
				if (b.ganador.getIdArtista() == a.getIdArtista()
						|| b.perdedor.getIdArtista() == a.getIdArtista()) // GANO
																			// O
																			// PIERDE
																			// LA
																			// VALORO
				{
					num++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}

	// ************************************************************************************************************************************************
	// VICTORIAS Y DERROTAS de un artista
	// ************************************************************************************************************************************************

	// ///////
	// VICTORIAS
	// ///////

	public static int VictoriasTotal_Artista(Artista a) {
		// Counts started FMS battles whose winner has the artist's id.
		int num = 0;
		try {
			// CONTADOR BATALLAS
			for (FMS_Batalla b : DataAccess.batallas_fms) {
				if (!b.sin_empezar && b.ganador.getIdArtista() == a
						.getIdArtista()) {
					num++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}

	/**
	 * As above, but only battles whose replica flag equals the argument. For example,
	 * replica=false with 3 wins, 1 of them with replica, gives 2.
	 */
	public static int VictoriasTotal_Artista(Artista a, boolean replica) {
		int num = 0;
		try {
			// CONTADOR BATALLAS
			for (FMS_Batalla b : DataAccess.batallas_fms) {
				if (!b.sin_empezar && b.ganador.getIdArtista() == a
						.getIdArtista() && b.replica == replica) {
					num++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}

	/**
	 * Counts ratings in which the artist is the winner. No sin_empezar check applies to ratings.
	 */
	public static int VictoriasValoradas_Artista(Artista a,
			ArrayList<ValoracionBatalla> valoraciones) {
		int num = 0;
		try {
			// CONTADOR BATALLAS
			for (ValoracionBatalla b : valoraciones) {
				if (b.ganador.getIdArtista() == a.getIdArtista()) {
					num++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}

	/**
	 * Same as above, filtered by the rating's replica() result.
	 */
	public static int VictoriasValoradas_Artista(Artista a,
			ArrayList<ValoracionBatalla> valoraciones, boolean replica) {
		int num = 0;
		try {
			// CONTADOR BATALLAS
			for (ValoracionBatalla b : valoraciones) {
				if (b.ganador.getIdArtista() == a.getIdArtista()
						&& b.replica() == replica) {
					num++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}

	// ///////
	// DERROTAS
	// ///////

	public static int DerrotasTotal_Artista(Artista a) {
		// Counts started FMS battles whose loser has the artist's id.
		int num = 0;
		try {
			// CONTADOR BATALLAS
			for (FMS_Batalla b : DataAccess.batallas_fms) {
				if (!b.sin_empezar && b.perdedor.getIdArtista() == a
						.getIdArtista()) {
					num++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}

	/**
	 * Losses restricted to battles whose replica flag equals the argument.
	 */
	public static int DerrotasTotal_Artista(Artista a, boolean replica) {
		int num = 0;
		try {
			// CONTADOR BATALLAS
			for (FMS_Batalla b : DataAccess.batallas_fms) {
				if (!b.sin_empezar && b.perdedor.getIdArtista() == a
						.getIdArtista() && b.replica == replica) {
					num++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}

	/**
	 * Counts ratings in which the artist is the loser.
	 */
	public static int DerrotasValoradas_Artista(Artista a,
			ArrayList<ValoracionBatalla> valoraciones) {
		int num = 0;
		try {
			// CONTADOR BATALLAS
			for (ValoracionBatalla b : valoraciones) {
				if (b.perdedor.getIdArtista() == a.getIdArtista()) {
					num++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}

	/**
	 * Losses among ratings, filtered by replica().
	 */
	public static int DerrotasValoradas_Artista(Artista a,
			ArrayList<ValoracionBatalla> valoraciones, boolean replica) {
		int num = 0;
		try {
			// CONTADOR BATALLAS
			for (ValoracionBatalla b : valoraciones) {
				if (b.perdedor.getIdArtista() == a.getIdArtista()
						&& b.replica() == replica) {
					num++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}
}
