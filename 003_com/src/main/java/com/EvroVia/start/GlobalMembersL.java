package com.EvroVia.start;

/**
 * The element table and the check-and-encode step for the SMILES codes in x. legal() rewrites the
 * codes in place into the ones the later stages read: Cl is 'C','L'; Br 'B','r'; Na 'M','a'; Li
 * 'J','i'; Hg 'G','g'; Si 'S','i'; Se 'S','e'; aromatic se 's','e'; K 'K'; boron 34; Sn, Sb,
 * Ca, Ge, Pt, Au, Al, As and Pb 29, 30, 31, 33, 36, 38, 39, 42 and 44; any other element 28, with
 * its symbol kept in szBrackets in order of appearance. Brackets, charges, hydrogen counts,
 * isotopes and single bonds ('-') are dropped; C N O S P F I H, c n o s p, ( ) = #, and the ring
 * labels '0'..'<' pass unchanged.
 */
public class GlobalMembersL {

	/**
	 * Indexed as GlobalMembersMW.Awt2. Rows 0-11 carry no weight there: legal() gives those
	 * elements codes of their own.
	 */
	private static final String[] Symbols = { "H", "Li", "Na", "K", "Al", "Ca", "Ge", "As", "Pt", "Au", "Hg", "Pb",
			"Sb", "Mg", "Zn", "Bi", "Ni", "Fe", "Cu", "Zr", "Be", "Cd", "Rh", "Cr", "Tc", "Ti", "Mo", "Co", "Mn", "Sn",
			"Ag", "Ce", "Cs", "W", "Se", "Si", "Ba", "Sr", "In", "B", "He", "Ne", "Ar", "Sc", "V", "Ga", "Kr", "Rb",
			"Y", "Nb", "Ru", "Pd", "Te", "Xe", "La", "Pr", "Nd", "Pm", "Sm", "Eu", "Gd", "Tb", "Dy", "Ho", "Er", "Tm",
			"Yb", "Lu", "Hf", "Ta", "Re", "Os", "Ir", "Tl", "Po", "At", "Rn", "Fr", "Ra", "Ac", "Th", "Pa", "U", "Np",
			"Pu", "Am", "Cm", "Bk", "Cf", "Es", "Fm", "Md", "No", "Lr" };

	public static char[][] Elements = new char[Symbols.length][];

	static {
		for (int i = 0; i < Symbols.length; i++) {
			Elements[i] = Symbols[i].toCharArray();
		}
	}

	/** Symbols of the elements coded 28, NUL-padded, in order of appearance. */
	public static char[][] szBrackets = new char[120][3];

	/** Number of szBrackets rows in use. */
	public static int ElementNum = 0;

	/** Symbols with codes of their own, and the codes legal() writes for them. */
	private static final String[] CodedSymbols = { "C", "N", "O", "S", "P", "F", "I", "H", "K", "B", "c", "n",
			"o", "s", "p", "Cl", "Br", "Na", "Li", "Hg", "Si", "Se", "se", "Sn", "Sb", "Ca", "Ge", "Pt", "Au", "Al",
			"As", "Pb" };
	private static final int[][] SymbolCodes = { { 67 }, { 78 }, { 79 }, { 83 }, { 80 }, { 70 }, { 73 }, { 72 },
			{ 75 }, { 34 }, { 99 }, { 110 }, { 111 }, { 115 }, { 112 }, { 67, 76 }, { 66, 114 }, { 77, 97 },
			{ 74, 105 }, { 71, 103 }, { 83, 105 }, { 83, 101 }, { 115, 101 }, { 29 }, { 30 }, { 31 }, { 33 },
			{ 36 }, { 38 }, { 39 }, { 42 }, { 44 } };

	/**
	 * x[i] holds code 28: the number of 28s in x[0..i] says which szBrackets row is its symbol.
	 * Returns that symbol's Elements index, or -1.
	 */
	public static int ElementFind(float[] x, int i) {
		int k = 0;
		for (int j = 0; j <= i; j++) {
			if (x[j] == 28) {
				k++;
			}
		}
		if (k < 1 || k > ElementNum) {
			return -1;
		}
		return ElementFind2(szBrackets[k - 1]);
	}

	/** Returns the Elements index of the symbol in sym (read up to its first NUL), or -1. */
	public static int ElementFind2(char[] sym) {
		int len = 0;
		while (len < sym.length && sym[len] != 0) {
			len++;
		}
		for (int i = 0; i < Elements.length; i++) {
			if (Elements[i].length == len && String.valueOf(Elements[i]).equals(String.valueOf(sym, 0, len))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Checks the SMILES codes in x (ended by a space or 0) and rewrites them in place as described
	 * above, padding the rest with spaces. Returns the number of codes. On bad input nError[0] is
	 * set (1: empty input or a character not allowed, nError[1] holding it; 3: a bracket left
	 * open; 8: an element symbol not known) and the count so far is returned.
	 */
	public static int legal(float[] x, int[] nError) {
		int len = 0;
		int n = 0;
		float[] out = new float[370];

		for (int i = 0; i < szBrackets.length; i++) {
			java.util.Arrays.fill(szBrackets[i], '\0');
		}
		ElementNum = 0;

		while (len < 363 && x[len] != 32 && x[len] != 0) {
			len++;
		}
		if (len == 0) {
			nError[0] = 1;
			return 0;
		}

		for (int i = 0; i < len && nError[0] == 0; i++) {
			int c = (int) x[i];
			String sym;
			if (c == '[') {
				int j = i + 1;
				while (j < len && x[j] != ']') {
					j++;
				}
				if (j == len) {
					nError[0] = 3;
					break;
				}
				sym = BracketSymbol(x, i + 1, j, nError);
				i = j;
			} else if (c == '-') {
				continue; // a single bond is implied
			} else if (c == '(' || c == ')' || c == '=' || c == '#' || (c >= '0' && c <= '<')) {
				out[n++] = c;
				continue;
			} else if (c >= 'A' && c <= 'Z' && i + 1 < len && IsLower((int) x[i + 1])
					&& "bcnops".indexOf((int) x[i + 1]) < 0) {
				// outside brackets a second lowercase letter that is no aromatic atom belongs to
				// the symbol, as in Cl, Br and the Na, K, Li that CheckSmiles writes
				sym = String.valueOf(new char[] { (char) c, (char) x[i + 1] });
				i++;
			} else if ((c >= 'A' && c <= 'Z') || IsLower(c)) {
				sym = String.valueOf((char) c);
			} else {
				nError[0] = 1;
				nError[1] = c;
				break;
			}
			if (nError[0] == 0) {
				n = WriteSymbol(sym, out, n, nError);
			}
		}

		for (int i = 0; i < n; i++) {
			x[i] = out[i];
		}
		for (int i = n; i < 363; i++) {
			x[i] = 32;
		}
		return n;
	}

	private static boolean IsLower(int c) {
		return c >= 'a' && c <= 'z';
	}

	/**
	 * Reads the element symbol of the bracket x[from..to-1], skipping an isotope number before it
	 * and the chirality, hydrogen count, charge and class after it.
	 */
	private static String BracketSymbol(float[] x, int from, int to, int[] nError) {
		int i = from;
		while (i < to && x[i] >= '0' && x[i] <= '9') {
			i++;
		}
		if (i == to || !(x[i] >= 'A' && x[i] <= 'Z' || IsLower((int) x[i]))) {
			nError[0] = 1;
			nError[1] = i < to ? (int) x[i] : ']';
			return null;
		}
		String sym = String.valueOf((char) x[i]);
		if (i + 1 < to && IsLower((int) x[i + 1])) {
			String two = sym + (char) x[i + 1];
			String element = Character.toUpperCase(two.charAt(0)) + two.substring(1);
			if (ElementFind2(element.toCharArray()) >= 0 || Known(two)) {
				sym = two;
				i++;
			}
		}
		for (i++; i < to; i++) {
			int c = (int) x[i];
			if (c != 'H' && c != '@' && c != '+' && c != '-' && c != ':' && !(c >= '0' && c <= '9')) {
				nError[0] = 1;
				nError[1] = c;
				return null;
			}
		}
		return sym;
	}

	private static boolean Known(String sym) {
		for (String s : CodedSymbols) {
			if (s.equals(sym)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Writes the codes of one element symbol at out[n]; returns the new count. Aromatic forms
	 * other than c n o s p and se, such as b, as or te, take the element's own code.
	 */
	private static int WriteSymbol(String sym, float[] out, int n, int[] nError) {
		String element = Character.toUpperCase(sym.charAt(0)) + sym.substring(1);
		for (int k = 0; k < CodedSymbols.length; k++) {
			if (CodedSymbols[k].equals(sym) || CodedSymbols[k].equals(element) && !Known(sym)) {
				for (int code : SymbolCodes[k]) {
					out[n++] = code;
				}
				return n;
			}
		}
		if (ElementFind2(element.toCharArray()) < 0 || ElementNum == szBrackets.length) {
			nError[0] = 8;
			return n;
		}
		element.getChars(0, element.length(), szBrackets[ElementNum++], 0);
		out[n++] = 28;
		return n;
	}
}
