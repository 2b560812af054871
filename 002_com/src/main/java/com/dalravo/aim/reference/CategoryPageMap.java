/*
 * Maps each chemical category name to the page where that category starts, by filling a single
 * shared map once and handing it out. Every key is stored in lower case, and every value is a base
 * page plus a fixed offset for the introductory pages. Callers must pass the exact lower-case
 * name, because a HashMap lookup is case-sensitive and an unknown name returns null rather than a
 * page.
 */
package com.dalravo.aim.reference;

import java.util.HashMap;

public class CategoryPageMap extends HashMap<String, Integer> {
	
	/**
	 * Serial version of this class.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Singleton instance of the category page map.
	 */
	private static CategoryPageMap sInstance;
	
	/**
	 * Added to every base page number, so changing it shifts every page in the map by the same
	 * amount.
	 */
	private final static int CATEGORY_INTRO_SIZE = 8;
	
	/**
	 * Builds the map on the first call and returns the same instance afterwards, so the entries
	 * below are filled only once.
	 */
	public final static CategoryPageMap getInstance() {
		if( null == sInstance ) {
			sInstance = new CategoryPageMap();
		}
		return sInstance;
	}
	
	/**
	 * Private so that getInstance is the only way to obtain the map.
	 */
	private CategoryPageMap() {
		// Page numbers are offset by the size of the category introduction
		put("acid chlorides", 1+CATEGORY_INTRO_SIZE);
		// For example, this category starts on base page 2, so the stored page is 2 + 8 = 10.
		put("acid dyes and amphoteric dyes", 2+CATEGORY_INTRO_SIZE);
		put("acrylamides", 5+CATEGORY_INTRO_SIZE);
		put("acrylates/methacrylates", 8+CATEGORY_INTRO_SIZE);
	    put("aldehydes", 10+CATEGORY_INTRO_SIZE);
	    put("aliphatic amines", 13+CATEGORY_INTRO_SIZE);
	    put("alkoxysilanes", 15+CATEGORY_INTRO_SIZE);
	    put("aluminum compounds", 17+CATEGORY_INTRO_SIZE);
	    put("aminobenzothiazole azo dyes", 23+CATEGORY_INTRO_SIZE);
	    put("anhydrides, carboxylic acid", 25+CATEGORY_INTRO_SIZE);
	    put("anilines", 26+CATEGORY_INTRO_SIZE);
	    put("dianilines", 30+CATEGORY_INTRO_SIZE);
	    put("anionic surfactants", 34+CATEGORY_INTRO_SIZE);
	    put("azides", 36+CATEGORY_INTRO_SIZE);
	    put("benzotriazoles", 39+CATEGORY_INTRO_SIZE);
	    put("benzotriazole-hindered phenols", 42+CATEGORY_INTRO_SIZE);
	    put("boron compounds", 45+CATEGORY_INTRO_SIZE);
	    put("cationic dyes", 50+CATEGORY_INTRO_SIZE);
	    put("cationic (quaternary ammonium) surfactants", 51+CATEGORY_INTRO_SIZE);
	    put("cobalt", 52+CATEGORY_INTRO_SIZE);
	    put("diazoniums", 56+CATEGORY_INTRO_SIZE);
	    put("dichlorobenzidine-based pigments", 60+CATEGORY_INTRO_SIZE);
	    put("dithiocarbamates", 62+CATEGORY_INTRO_SIZE);
	    put("epoxides", 64+CATEGORY_INTRO_SIZE);
	    put("esters", 65+CATEGORY_INTRO_SIZE);
	    put("ethylene glycol ethers", 68+CATEGORY_INTRO_SIZE);
	    put("hydrazines and related compounds", 70+CATEGORY_INTRO_SIZE);
	    put("hindered amines", 73+CATEGORY_INTRO_SIZE);
	    put("imides", 74+CATEGORY_INTRO_SIZE);
	    put("diisocyanates", 77+CATEGORY_INTRO_SIZE);
	    put("beta-naphthylamines, sulfonated", 80+CATEGORY_INTRO_SIZE);
	    put("lanthanides or rare earth metals", 82+CATEGORY_INTRO_SIZE);
	    put("neutral organics", 86+CATEGORY_INTRO_SIZE);
	    put("nickel compounds", 88+CATEGORY_INTRO_SIZE);
	    put("nitriles, allylic/vinyl", 90+CATEGORY_INTRO_SIZE);
	    put("nonionic surfactants", 94+CATEGORY_INTRO_SIZE);
	    put("organotins", 96+CATEGORY_INTRO_SIZE);
	    put("peroxides", 100+CATEGORY_INTRO_SIZE);
	    put("persistent, bioaccumulative, and toxic (pbt) chemicals", 102+CATEGORY_INTRO_SIZE);
	    put("phenolphthaleins", 105+CATEGORY_INTRO_SIZE);
	    put("phenols", 107+CATEGORY_INTRO_SIZE);
	    put("phosphates, inorganic", 110+CATEGORY_INTRO_SIZE);
	    put("phosphinate esters", 113+CATEGORY_INTRO_SIZE);
	    put("polyanionic polymers (& monomers)", 116+CATEGORY_INTRO_SIZE);
	    put("polycationic polymers", 117+CATEGORY_INTRO_SIZE);
	    put("polynitroaromatics", 118+CATEGORY_INTRO_SIZE);
	    put("respirable, poorly soluble particulates", 121+CATEGORY_INTRO_SIZE);
	    put("rosin", 126+CATEGORY_INTRO_SIZE);
	    put("stilbene, derivatives of 4,4-bis(triazin-2-ylamino)-", 128+CATEGORY_INTRO_SIZE);
	    put("thiols", 131+CATEGORY_INTRO_SIZE);
	    put("substituted triazines", 134+CATEGORY_INTRO_SIZE);
	    put("triarylmethane pigments/dyes with non-solubilizing groups", 135+CATEGORY_INTRO_SIZE);
	    put("vinyl esters", 140+CATEGORY_INTRO_SIZE);
	    put("vinyl sulfones", 142+CATEGORY_INTRO_SIZE);
	    put("soluble complexes of zinc", 146+CATEGORY_INTRO_SIZE);
	    // The last category has base page 147 and is stored as 147 + 8 = 155.
	    put("zirconium compounds", 147+CATEGORY_INTRO_SIZE);
	}
}
