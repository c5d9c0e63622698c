package com.dorsara.system.activity.entity;

public class ScoreRule {
}
