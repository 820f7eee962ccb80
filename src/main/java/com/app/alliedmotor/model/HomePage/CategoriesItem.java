package com.app.alliedmotor.model.HomePage;

public class CategoriesItem {
}
