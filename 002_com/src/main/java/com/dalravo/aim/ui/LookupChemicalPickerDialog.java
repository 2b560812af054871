package com.dalravo.aim.ui;

import com.dalravo.aim.ui.actions.LookupAction;
import com.dalravo.aim.ui.utils.ButtonColumn;
import com.dalravo.aim.ui.utils.Chemical;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Modal dialog listing lookup results; choosing a row copies its CAS number, name and SMILES into
 * the lookup panel and closes the dialog.
 */
public class LookupChemicalPickerDialog extends JDialog {
	/** Serial Version UID */
	private static final long serialVersionUID = 1L;

	/** Holds the chemicals to choose from. */
	private List<Chemical> mChemicals = null;

	/** Holds a reference to the parent. */
	private LookupPanel mLookupPanel = null;

	/** Holds a reference to the structure lookup action. */
	private LookupAction mLookupAction = null;

	/** Holds a reference to the scrollable container for the table. */
	private JScrollPane mTableScrollPane = null;

	/** Holds a reference to the chemical table. */
	private JTable mChemicalTable = null;

	public LookupChemicalPickerDialog(Frame owner, List<Chemical> chemicals,
			LookupPanel lookupPanel, LookupAction lookupAction) {
		// Modal: showing the dialog blocks the caller until closePanel disposes it.
		super(owner, true);

		mChemicals = chemicals;
		mLookupPanel = lookupPanel;
		mLookupAction = lookupAction;

		initComponents();
		arrangePanel();
	}

	private void initComponents() {
		// Table model has one row per chemical plus a select button column
		DefaultTableModel model = new DefaultTableModel(
				(Object[][]) null, new String[] {
						"CAS Number", "Chemical Name", "Smiles", "" });

		// One row per chemical in list order; an empty list gives an empty table, a null list
		// throws here.
		for (Chemical chemical : mChemicals) {
			String[] rowData = new String[4];
			rowData[0] = chemical.getCasNumber();
			rowData[1] = chemical.getChemicalName();
			rowData[2] = chemical.getSmilesNotation();
			rowData[3] = "Select";

			model.addRow(rowData);
		}

		// Set the model and format
		mChemicalTable = new JTable(model);

		// Hides Smiles from the view only; the model keeps it at index 2, and the Select column
		// moves to view index 2. The column is found by its header text, so renaming the header
		// breaks this lookup.
		mChemicalTable.removeColumn(mChemicalTable.getColumn("Smiles"));

		mTableScrollPane = new JScrollPane();
		mTableScrollPane.setBorder(new CompoundBorder(new EmptyBorder(5, 5, 5,
				5), new LineBorder(Color.GRAY, 1)));
		mTableScrollPane.setViewportView(mChemicalTable);

		// Action that copies the selected chemical into the lookup panel
		Action selectChemical = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				JTable table = (JTable) e.getSource();
				// The action command must carry the model row as a decimal string; anything else
				// throws NumberFormatException.
				int modelRow = Integer.valueOf(e.getActionCommand());
				// Cells are read from the model, where the hidden Smiles column is still
				// available. A null cell makes toString throw.
				mLookupPanel.setCasNumber(((DefaultTableModel) table.getModel())
						.getValueAt(modelRow, 0).toString());
				mLookupPanel.setChemicalName(((DefaultTableModel) table
						.getModel()).getValueAt(modelRow, 1).toString());
				mLookupPanel.setSmiles(((DefaultTableModel) table.getModel())
						.getValueAt(modelRow, 2).toString());

				// The action is told about the choice before the dialog is disposed.
				mLookupAction.setChemicalSelected();
				closePanel();
			}
		};

		// This button is done last to be added as a renderer and editor
		new ButtonColumn(mChemicalTable, selectChemical, 2);
	}

	private void arrangePanel() {
		getContentPane().setLayout(new BoxLayout(getContentPane(),
				BoxLayout.Y_AXIS));
		this.setSize(new Dimension(500, 400));
		this.setTitle("Chemical Search Results");
		this.add(mTableScrollPane);
	}

	/**
	 * Closes this panel.
	 */
	private void closePanel() {
		dispose();
	}
}
