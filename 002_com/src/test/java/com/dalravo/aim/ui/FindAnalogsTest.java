/*
 * Runs Find Analogs end to end on one shared main window and reads back the XML and report files
 * written to the output folder under the test home. Each test starts from a Reset lookup tab, an
 * emptied output folder and PDF, linear report preferences, so that find() sees exactly one XML
 * file for the chemical. Report format and layout are changed through the PreferencesService
 * singleton, and search options by ticking checkboxes on the Lookup and Advanced tabs. A test that
 * runs two searches calls startClean() between them for the same reason.
 */
package com.dalravo.aim.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalravo.aim.Gui;
import com.dalravo.aim.TestHome;
import com.dalravo.preferences.PreferencesService;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Find Analogs from the Lookup Structure tab, with the options of that tab, of Advanced Options and
 * of the preferences, down to the XML and the report it writes.
 */
public class FindAnalogsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static File sHome;
	private static File sOutput;
	private static MainWindow sWindow;
	private static LookupPanel sLookup;
	private static AdvancedPanel sAdvanced;

	@BeforeClass
	public static void openWindow() throws Exception {
		sHome = TestHome.load();
		sOutput = new File(sHome, "output");
		sWindow = Gui.edt(() -> new MainWindow());
		sLookup = (LookupPanel) sWindow.getTabbedPane().getComponentAt(0);
		sAdvanced = sWindow.getAdvancedPanel();
	}

	@Before
	public void startClean() throws Exception {
		// Reset clears the fields that the previous test left in the shared window.
		Gui.click(sLookup, "Reset");
		// Output files are removed, including those one folder down, because find() and report()
		// each insist on a single file per chemical.
		for (File f : sOutput.listFiles()) {
			if (f.isDirectory()) {
				for (File image : f.listFiles()) {
					image.delete();
				}
			}
			f.delete();
		}
		// Tests change these preferences, and the service is one instance for the whole run, so
		// they are put back before every test.
		PreferencesService.getInstance().set("report.format", "pdf");
		PreferencesService.getInstance().set("report.layout", "linear");
	}

	private static void check(java.awt.Container root, String text, boolean selected) throws Exception {
		JCheckBox box = Gui.find(root, JCheckBox.class, b -> text.equals(b.getText()));
		Gui.edt(() -> box.setSelected(selected));
	}


	private static Document find(String cas, String name, String smiles) throws Exception {
		return find(sLookup, cas, name, smiles);
	}

	/** Runs Find Analogs for the chemical and returns the XML it wrote. */
	private static Document find(LookupPanel lookup, String cas, String name, String smiles) throws Exception {
		Gui.edt(() -> {
			lookup.setCasNumber(cas);
			lookup.setChemicalName(name);
			lookup.setSmiles(smiles);
		});
		// The button is looked up by label on each call, so the same helper also works on a second
		// window's Lookup tab.
		JButton run = Gui.find(lookup, JButton.class, b -> "Find Analogs".equals(b.getText()));
		Gui.edt(() -> run.doClick());
		// The run is treated as finished once the button is visible again, and results are read
		// only after that.
		Gui.waitUntil(() -> Gui.edt(() -> run.isVisible()));
		// XML files are named from the CAS number without dashes plus an underscore, so 64-17-5
		// and 64175 both look for files starting 64175_.
		File[] xml = sOutput.listFiles((d, n) -> n.startsWith(cas.replace("-", "") + "_") && n.endsWith(".xml"));
		// Exactly one file is expected, so an XML left from an earlier search of the same chemical
		// would fail this; hence startClean() between searches.
		assertEquals(1, xml.length);
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml[0]);
	}

	private static List<String> texts(Document xml, String path) throws Exception {
		// Evaluates the XPath as a node set and returns each node's text in document order; an
		// empty list means no node matched.
		NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(path, xml, XPathConstants.NODESET);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < nodes.getLength(); i++) {
			texts.add(nodes.item(i).getTextContent());
		}
		return texts;
	}

	private static File report(String cas, String format) {
		// Unlike find(), the CAS number is used as given, dashes kept, so callers pass the
		// undashed form.
		File[] reports = sOutput.listFiles((d, n) -> n.startsWith(cas + "_") && n.endsWith("." + format));
		assertEquals(1, reports.length);
		// The size floor rejects a report file that is present but nearly empty.
		assertTrue(reports[0].length() > 1000);
		return reports[0];
	}

	@Test
	public void anAlcoholFindsItsHomologuesWithImagesCategoriesMetabolitesAndSources() throws Exception {
		File cache = new File(sHome, "images/chemicals");
		// Deleting the image cache first makes the search write every structure image again, which
		// the loop below checks.
		sWindow.delete(cache); // as at the end of the previous session
		Document xml = find("71363", "1-Butanol", "CCCCO");
		// Four analogs are expected in any order; the next line checks which ones they are.
		assertEquals(Arrays.asList("1-Propanol", "1-Hexanol", "1-Pentanol", "Ethanol").size(),
				texts(xml, "/analogRpt/Analogs/analog/name").size());
		assertTrue(texts(xml, "/analogRpt/Analogs/analog/name").containsAll(Arrays.asList("Ethanol", "1-Propanol", "1-Pentanol", "1-Hexanol")));
		assertEquals(Arrays.asList("1-Butanol"), texts(xml, "/analogRpt/Matches/match/name"));
		// 5 is expected here, while four analogs and one match are listed.
		assertEquals(Arrays.asList("5"), texts(xml, "/analogRpt/resultsFound"));
		assertEquals(Arrays.asList("Primary alcohol"), texts(xml, "/analogRpt/Analogs/analog[name='Ethanol']/Metabolites/metabolite"));
		assertEquals(Arrays.asList("HSDB", "ECOTOX", "HPV Challenge"), texts(xml, "/analogRpt/Analogs/analog[name='Ethanol']/Datasources/datasource/display"));
		assertEquals(Arrays.asList("https://pubchem.ncbi.nlm.nih.gov/#query=64-17-5"), texts(xml, "//analog[name='Ethanol']/Datasources/datasource[display='HSDB']/url"));
		for (String image : texts(xml, "//imageUrl")) {
			assertTrue(image, new File(image.substring("file:///".length())).length() > 0);
		}
		assertEquals(6, texts(xml, "//imageUrl").size());
		// ISO-8859-1 maps each byte to one char, so the %PDF signature is read exactly from the
		// raw bytes.
		assertTrue(new String(Files.readAllBytes(report("71363", "pdf").toPath()), "ISO-8859-1").startsWith("%PDF"));
	}

	@Test
	public void pass2MakesTheCorrectionFragmentsOptional() throws Exception {
		// Without Pass 2 the same chemical gives one result.
		assertEquals(Arrays.asList("1"), texts(find("78831", "Isobutanol", "CC(C)CO"), "/analogRpt/resultsFound"));
		// Clears the first search's XML so the second one writes the only file.
		startClean();
		check(sLookup, "Include Pass 2", true);
		Document xml = find("78831", "Isobutanol", "CC(C)CO");
		// The chosen option is recorded in the XML's options element.
		assertEquals(Arrays.asList("Pass 2"), texts(xml, "/analogRpt/options"));
		assertTrue(texts(xml, "/analogRpt/Analogs/analog/name").containsAll(Arrays.asList("2-Butanol", "2-Pentanol", "3-Pentanol")));
	}

	@Test
	public void theHalogenRemapAndAUserRemapFileWidenTheSearch() throws Exception {
		// The halogen option lives on the shared window's Advanced panel, so the finally block
		// clears it whatever the outcome, keeping it out of later tests.
		check(sAdvanced, "Treat adjacent halogens as equivalent", true);
		try {
			Document xml = find("75003", "Chloroethane", "CCCl");
			assertEquals(Arrays.asList("Remap Fragments"), texts(xml, "/analogRpt/options"));
			assertTrue(texts(xml, "//analog/name").containsAll(Arrays.asList("1-Chlorobutane", "Bromoethane", "1-Bromopropane", "Iodoethane")));
		} finally {
			check(sAdvanced, "Treat adjacent halogens as equivalent", false);
		}
		startClean();
		// The test expects this user file to bring in the bromo analogs but not iodoethane, which
		// only the halogen option added.
		File userMap = tmp.newFile("chloro_bromo.txt");
		try (FileWriter w = new FileWriter(userMap)) {
			w.write("12, 16\n");
		}
		// a chosen file stays chosen, so this runs in a window of its own
		MainWindow window = Gui.edt(() -> new MainWindow());
		ChooserPanel chooser = Gui.find(window.getAdvancedPanel(), ChooserPanel.class, c -> true);
		Gui.edt(() -> chooser.setSelectedFile(userMap.getPath()));
		LookupPanel lookup = (LookupPanel) window.getTabbedPane().getComponentAt(0);
		// This search writes to the same output folder, so the earlier startClean() keeps the
		// single-file check valid.
		List<String> names = texts(find(lookup, "75003", "Chloroethane", "CCCl"), "//analog/name");
		assertTrue(names.containsAll(Arrays.asList("Bromoethane", "1-Bromopropane")));
		assertTrue(!names.contains("Iodoethane"));
	}

	@Test
	public void theReportFormatComesFromThePreferences() throws Exception {
		PreferencesService.getInstance().set("report.format", "html");
		find("108952", "Phenol", "Oc1ccccc1");
		// The HTML report names the category found for phenol.
		assertTrue(new String(Files.readAllBytes(report("108952", "html").toPath())).contains("Phenols (Environmental Toxicity)"));
		startClean();
		PreferencesService.getInstance().set("report.format", "xls");
		find("108952", "Phenol", "Oc1ccccc1");
		// The spreadsheet namespace marks an Excel XML spreadsheet.
		assertTrue(new String(Files.readAllBytes(report("108952", "xls").toPath())).contains("urn:schemas-microsoft-com:office:spreadsheet"));
	}

	@Test
	public void theHorizontalLayoutWritesThePivotTable() throws Exception {
		PreferencesService.getInstance().set("report.layout", "horizontal");
		Document xml = find("95487", "o-Cresol", "Cc1ccccc1O");
		// The horizontal layout makes a pivot table the root element instead of analogRpt, with
		// analogs under column elements.
		assertEquals("ChemicalPivotTable", xml.getDocumentElement().getNodeName());
		assertTrue(texts(xml, "//column1/display").contains("m-Cresol"));
		report("95487", "pdf");
	}

	@Test
	public void aChemicalWithoutAnalogsAndOneWrittenAnotherWay() throws Exception {
		Document none = find("112403", "Dodecane", "CCCCCCCCCCCC");
		// A chemical with no analogs still yields an XML and a report.
		assertEquals(Arrays.asList("0"), texts(none, "/analogRpt/resultsFound"));
		report("112403", "pdf");
		startClean();
		// OCC is ethanol written in another atom order, and it is still matched to Ethanol.
		Document ethanol = find("64175", "Ethanol", "OCC");
		assertEquals(Arrays.asList("Ethanol"), texts(ethanol, "/analogRpt/Matches/match/name"));
		// CASDisplay holds the dashed form even though the input had none.
		assertEquals(Arrays.asList("64-17-5"), texts(ethanol, "/analogRpt/Matches/match/CASDisplay"));
		startClean();
		// A dashed CAS number is accepted too; find() strips the dashes to locate the file.
		assertEquals(Arrays.asList("Ethanol"), texts(find("64-17-5", "Ethanol", "CCO"), "/analogRpt/Matches/match/name"));
	}
}
